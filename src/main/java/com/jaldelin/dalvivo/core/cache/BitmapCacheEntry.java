package com.jaldelin.dalvivo.core.cache;

import android.graphics.Bitmap;

import com.baidu.mapapi.map.BitmapDescriptor;

/**
 * One cached marker icon.
 */
public class BitmapCacheEntry {

    private final BitmapDescriptor descriptor;

    private BitmapCacheEntry(BitmapDescriptor descriptor) {
        this.descriptor = descriptor;
    }

    public static BitmapCacheEntry of(BitmapDescriptor descriptor) {
        return new BitmapCacheEntry(descriptor);
    }

    public BitmapDescriptor getDescriptor() {
        return descriptor;
    }

    /**
     * The icon's size in bytes, which the cache counts against its limit; 1 without a bitmap.
     */
    int getByteCount() {
        Bitmap bitmap = descriptor == null ? null : descriptor.getBitmap();
        return bitmap == null ? 1 : bitmap.getByteCount();
    }
}
