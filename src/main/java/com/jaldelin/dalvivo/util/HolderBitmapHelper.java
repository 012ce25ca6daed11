package com.jaldelin.dalvivo.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.cache.MemorySizeCalculator;
import com.jaldelin.dalvivo.core.cache.BitmapCache;
import com.jaldelin.dalvivo.core.cache.BitmapCacheEntry;

/**
 * Marker icons drawn from holder views, cached by key so an icon that looks the same is drawn
 * once (the cache part of MapWithCacheActivity, for screens on other bases).
 */
public class HolderBitmapHelper {
    private final Context context;
    private BitmapCache bitmapCache;

    public HolderBitmapHelper(Context context) {
        this.context = context;
    }

    private BitmapCache getBitmapCache() {
        if (bitmapCache == null) {
            bitmapCache = new BitmapCache(new MemorySizeCalculator(context).getMemoryCacheSize());
        }
        return bitmapCache;
    }

    /**
     * The cached icon of the key, or the view drawn into a new one and cached. A null view gives
     * null when nothing is cached.
     */
    public BitmapDescriptor fromView(Key key, View view) {
        BitmapDescriptor descriptor = getCachedBitmap(key);
        if (descriptor == null && view != null) {
            descriptor = BitmapDescriptorFactory.fromView(view);
            getBitmapCache().put(key, BitmapCacheEntry.of(descriptor));
        }
        return descriptor;
    }

    /**
     * Null for a missing entry or a recycled bitmap, so the map never gets a recycled icon.
     */
    private BitmapDescriptor getCachedBitmap(Key key) {
        if (key == null || !getBitmapCache().contains(key)) {
            return null;
        }
        BitmapCacheEntry entry = getBitmapCache().get(key);
        BitmapDescriptor descriptor = entry == null ? null : entry.getDescriptor();
        Bitmap bitmap = descriptor == null ? null : descriptor.getBitmap();
        return bitmap == null || bitmap.isRecycled() ? null : descriptor;
    }

    /**
     * Drops the cached icons when the screen goes.
     */
    public void recycle() {
        if (bitmapCache != null) {
            bitmapCache.clearMemory();
        }
    }
}
