package com.nortafen.kevo.locksetup;

import android.content.Context;

import com.nortafen.kevo.R;

/**
 * Maps the product types of the lock models (1, 4, 5 and 7) to the product names that the name
 * page offers as its hint.
 */
class ProductNameMap extends ResourceStringMap {
    ProductNameMap(Context context) {
        super(4, context);
        mapCodeToResource(1, R.string.kevo);
        mapCodeToResource(4, R.string.kevo_2);
        mapCodeToResource(5, R.string.kevo_convert);
        mapCodeToResource(7, R.string.kevo_evolved);
    }
}
