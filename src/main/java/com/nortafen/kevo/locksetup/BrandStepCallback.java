/*
 * Stores the chosen brand on the setup activity, then branches. For "baldwin" it fills in a fixed
 * lock name, product type and video and builds the step arguments itself. For any other brand it
 * inserts a model-selection page into the shared page list that the navigator uses.
 */
package com.nortafen.kevo.locksetup;

import android.os.Bundle;

import com.nortafen.kevo.R;
import com.nortafen.kevo.locksetup.lockmodelselect.LockModelSelectFragment;
import com.nortafen.kevo.views.PageNavigator;
import com.nortafen.kevo.views.PageSpec;

import java.util.List;

class BrandStepCallback extends EmptyFragmentCallback {

    final LockSetupActivity activity;
    private final List<PageSpec> steps;

    BrandStepCallback(LockSetupActivity activity, List<PageSpec> steps) {
        this.activity = activity;
        this.steps = steps;
    }


    private void addModelSelectStep() {
        // Index 3 is right after brand selection, because createPages puts start, permission and
        // brand at 0 to 2.
        steps.add(3, new PageSpec(LockModelSelectFragment.class, new ProductStepCallback(this)));
    }

    @Override
    public void onDataReady(Bundle args, PageNavigator page) {
        // A missing brand key yields an empty string, which takes the non-baldwin branch.
        String brandName = args.getString("com.nortafen.kevo.BRAND_NAME_KEY", "");
        activity.brandName = brandName;

        if (!"baldwin".equals(brandName)) {
            // other brands pick their lock model in an extra step
            addModelSelectStep();
        } else {
            activity.lockName = "evolved";
            activity.productType = 7;
            args.putInt("com.nortafen.kevo.RAW_VIDEO_ID_KEY", R.raw.evolved_video);
            args = activity.createStepArgs(args);
        }

        super.onDataReady(args, page);
    }
}
