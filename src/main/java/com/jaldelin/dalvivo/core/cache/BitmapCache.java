package com.jaldelin.dalvivo.core.cache;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.util.LruCache;

/**
 * The map screens' marker icons by key, kept within a size in bytes (the least recently used go
 * first).
 */
public class BitmapCache extends LruCache<Key, BitmapCacheEntry> {

    public BitmapCache(int maxSizeBytes) {
        super(maxSizeBytes);
    }

    @Override
    protected int getSize(BitmapCacheEntry entry) {
        return entry.getByteCount();
    }
}
