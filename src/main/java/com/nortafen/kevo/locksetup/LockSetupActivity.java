/*
 * Runs the lock-setup wizard: onCreate builds the ordered page list and hands it to a
 * PageNavigator in the content view. The brand and product callbacks write brand, lock name and
 * product type into this activity and call createStepArgs. That method adds the instruction text
 * and merges the bundle into the video fragment's arguments. The brand callback may later insert a
 * page into the same list.
 */
package com.nortafen.kevo.locksetup;

import android.os.Bundle;

import com.nortafen.kevo.R;
import com.nortafen.kevo.fragments.BluetoothScanFragment;
import com.nortafen.kevo.fragments.VideoInstructionFragment;
import com.nortafen.kevo.views.PageNavigator;
import com.nortafen.kevo.views.PageSpec;

import java.util.ArrayList;
import java.util.List;

public class LockSetupActivity extends LockSetupActivity2 {

    final Bundle createStepArgs(Bundle args) {
        int instructionResId = noCover ? R.string.text_setup_instructions_1_no_cover :
                R.string.text_setup_instructions_1;
        args.putInt("com.nortafen.kevo.TEXT_INSTRUCTION_RES_ID_KEY", instructionResId);

        Bundle videoArgs = VideoInstructionFragment.newArguments(brandName, lockName);

        // putAll copies the caller's entries over the video arguments, so a key present in both
        // keeps the caller's value.
        videoArgs.putAll(args);
        return videoArgs;
    }

    private List<PageSpec> createPages() {
        List<PageSpec> pages = new ArrayList<>();
        EmptyFragmentCallback empty = new EmptyFragmentCallback();

        // The product name map is created here, before any page needs a product name.
        productResolver = new ProductNameMap(this);

        pages.add(new PageSpec(StartFragment.class, empty));

        pages.add(new PageSpec(LocationPermissionFragment.class, new ActivityStepCallback(this)));

        pages.add(new PageSpec(BrandSelectionFragment.class, new BrandStepCallback(this, pages)));

        pages.add(new PageSpec(BluetoothScanFragment.class, empty));

        pages.add(new PageSpec(BlankStepFragment.class, empty));

        pages.add(new PageSpec(LockDetailFragment.class, empty));

        return pages;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        List<PageSpec> pages = createPages();
        contentHolder = new PageNavigator(getSupportFragmentManager(), android.R.id.content, pages, null);
    }
}
