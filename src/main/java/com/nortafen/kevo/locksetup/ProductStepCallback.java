/*
 * Handles the model-selection page that BrandStepCallback adds. Through its parent it copies the
 * chosen product name and id onto the setup activity, defaulting to "" and 0, then builds the step
 * arguments; null arguments are forwarded unchanged.
 */
package com.nortafen.kevo.locksetup;

import android.os.Bundle;

import com.nortafen.kevo.views.PageNavigator;

class ProductStepCallback extends EmptyFragmentCallback {

    final BrandStepCallback parent;

    ProductStepCallback(BrandStepCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onDataReady(Bundle args, PageNavigator page) {
        if (args != null) {
            parent.activity.lockName = args.getString("com.nortafen.kevo.PRODUCT_NAME_KEY",
                    "");
            parent.activity.productType = args.getInt("com.nortafen.kevo.PRODUCT_ID_KEY", 0);

            args = parent.activity.createStepArgs(args);

            super.onDataReady(args, page);
        } else {
            super.onDataReady(null, page);
        }
    }
}
