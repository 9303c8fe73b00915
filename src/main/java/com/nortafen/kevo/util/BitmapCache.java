package com.nortafen.kevo.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;

/**
 * Caches a decoded bitmap and reuses its memory using inBitmap.
 */
public class BitmapCache {

    /**
     * Static, so every BitmapCache instance shares one count and one bitmap.
     */
    private static int refCount = 0;
    private static Bitmap cachedBitmap = null;

    /**
     * Load the desired bitmap, attempting to first utilize the cache.
     */
    public BitmapDrawable loadDrawable(Context context, int resourceId) {

        // If no inBitmap has been assigned, create a new bitmap
        BitmapFactory.Options options = new BitmapFactory.Options();
        // RGB_565 has no alpha channel and uses 2 bytes per pixel.
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        if (cachedBitmap != null && refCount == 0) {
            // The new decode reuses this bitmap's memory, which is only done when no holder
            // still displays those pixels.
            options.inBitmap = cachedBitmap;
        }
        // inBitmap reuse requires a mutable bitmap.
        options.inMutable = true;
        Resources resources = context.getResources();
        cachedBitmap = BitmapFactory.decodeResource(resources, resourceId, options);

        // Return the bitmap as a new Drawable
        return new BitmapDrawable(resources, cachedBitmap);
    }

    /**
     * Drops the cached bitmap only when no holder remains. Otherwise it does nothing.
     */
    public void clearCacheIfUnused() {
        if (refCount == 0) {
            cachedBitmap = null;
        }
    }

    public void acquire() {
        ++refCount;
    }

    /**
     * Never goes below zero, so extra calls to release are ignored.
     */
    public void release() {
        if (refCount > 0) {
            --refCount;
        }
    }
}
