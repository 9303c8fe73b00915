package com.nortafen.kevo.locksetup;

import android.content.Context;
import android.util.SparseIntArray;

import com.nortafen.kevo.R;

import java.lang.ref.WeakReference;

/**
 * Simple provider implementation that maps error codes to resource IDs.
 * <p/>
 * Subclasses register codes to resIds in their constructor.
 */
abstract class ResourceStringMap implements ErrorStringProvider {
    private final SparseIntArray resourceIds;
    /**
     * Held weakly so this map does not keep the activity alive.
     */
    private WeakReference<Context> context;

    ResourceStringMap(int capacity, Context context) {
        // The capacity is only a starting size; SparseIntArray grows as codes are added.
        this.resourceIds = new SparseIntArray(capacity);
        this.context = new WeakReference<>(context);
    }

    /**
     * If error resource id is found return it, otherwise return sentinel.
     *
     * @param errorCode potential error code
     * @return either an error id or -1
     */
    private int lookupResourceId(int errorCode) {
        // -1 means no mapping, so -1 cannot be registered as a resource id.
        return this.resourceIds.get(errorCode, -1);
    }

    @Override
    public String getErrorString(int errorCode) {
        int errorStringRes = lookupResourceId(errorCode);
        String message;

        if (errorStringRes == -1) {
            // no resource has been registered for this code
            message = context.get().getString(R.string.text_default_error);
        } else {
            message = context.get().getString(errorStringRes);
        }

        return message;
    }

    void mapCodeToResource(int code, int resId) {
        // put replaces any earlier mapping, so the last registration for a code wins.
        this.resourceIds.put(code, resId);
    }
}
