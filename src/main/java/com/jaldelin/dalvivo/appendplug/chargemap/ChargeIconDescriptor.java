/*
 * Wraps a ChargeIconType as a Glide Key, so the map's bitmap cache stores one marker icon per
 * state. Equality and hash follow the type alone, and the disk key is the enum name.
 */
package com.jaldelin.dalvivo.appendplug.chargemap;

import com.bumptech.glide.load.Key;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;

/**
 * 充电站标记图标的缓存键：同一状态的图标只绘制一次
 */
public class ChargeIconDescriptor implements Key {
    private final ChargeIconType type;

    public ChargeIconDescriptor(ChargeIconType type) {
        this.type = type;
    }

    @Override
    public boolean equals(Object o) {
        // For example, two NORMAL_CHARGE_ICON descriptors are equal and share one cache entry.
        return o instanceof ChargeIconDescriptor && ((ChargeIconDescriptor) o).type == type;
    }

    @Override
    public int hashCode() {
        return type.hashCode();
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) throws UnsupportedEncodingException {
        // The name, not the ordinal, feeds the digest, so reordering the constants keeps the keys.
        messageDigest.update(type.name().getBytes(STRING_CHARSET_NAME));
    }
}
