/*
 * Loads one of three notification icons through a single static BitmapCache and holds a reference
 * on it. Every instance should call release exactly once, so the cache can later reuse or drop its
 * bitmap.
 */
package com.nortafen.kevo.util;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;

import com.nortafen.kevo.R;

/**
 * Group drawables so we have access to them from an application-level cache (which also supports reuse via inBitmap).
 */
public class CachedIcon {

    private static BitmapCache sharedCache = new BitmapCache();
    private BitmapDrawable drawable;

    public CachedIcon(Context context, int iconType) {
        int resourceId;
        switch (iconType) {
            // iconType 1 maps to the locked icon and 2 to the unlocked icon; any other value, such
            // as 0 or 7, maps to the unknown icon.
            case 1:
                resourceId = R.drawable.ic_locked_notification;
                break;
            case 2:
                resourceId = R.drawable.ic_unlocked_notification;
                break;
            default:
                resourceId = R.drawable.ic_unknown_notification;
                break;
        }
        // The load happens before acquire, so this decode can reuse the cached bitmap's memory
        // only if every earlier icon has already been released.
        drawable = sharedCache.loadDrawable(context, resourceId);
        sharedCache.acquire();
    }

    /**
     * This clears the cache only when the reference count is 0.
     */
    public static void clearSharedCache() {
        sharedCache.clearCacheIfUnused();
    }

    public BitmapDrawable getDrawable() {
        return drawable;
    }

    public void release() {
        sharedCache.release();
    }
}
