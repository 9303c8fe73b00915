/*
 * Receives the result of each wizard step in the installation-guide screen. Once both a brand and
 * a product name are present, it opens the support page for that pair and finishes the activity.
 * Otherwise it swaps in the lock-model selection step and registers itself as that step's
 * listener, so the next result comes back here.
 */
package com.nortafen.kevo.help;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;

import com.nortafen.kevo.R;
import com.nortafen.kevo.fragments.ActionFragment;
import com.nortafen.kevo.fragments.ActionListener;
import com.nortafen.kevo.locksetup.lockmodelselect.LockModelSelectFragment;
import com.nortafen.kevo.util.SupportLinkOpener;
import com.nortafen.kevo.views.PageNavigator;

class InstallationGuideCallback implements ActionListener {

    final SelectInstallationGuideActivity hostActivity;

    InstallationGuideCallback(SelectInstallationGuideActivity activity) {
        hostActivity = activity;
    }

    @Override
    public void onFinished() {
    }

    @Override
    public void onDataReady(Bundle data, PageNavigator navigator) {
        String brand;
        String product;

        if (data == null) {
            // A null bundle leaves the current step on screen and does nothing.
            return;
        }

        brand = data.getString("com.nortafen.kevo.BRAND_NAME_KEY");
        product = data.getString("com.nortafen.kevo.PRODUCT_NAME_KEY");

        // For example, a bundle holding only a brand goes to model selection, while one holding
        // both brand and product opens the page.
        if (brand != null && product != null) {
            SupportLinkOpener launcher = new SupportLinkOpener(hostActivity);
            launcher.openSupportPage(brand, product);
            // Finishing right after opening the page means returning from it does not land back in
            // the wizard.
            hostActivity.finish();

        } else {
            ActionFragment f = new LockModelSelectFragment();
            ActionListener listener = this;

            Bundle args = new Bundle();
            // The brand is passed on, possibly null if the bundle lacked it, so the next step
            // receives whatever brand was chosen.
            args.putString("com.nortafen.kevo.BRAND_NAME_KEY", brand);
            f.setArguments(args);
            f.setListener(listener);

            FragmentManager m = hostActivity.getSupportFragmentManager();
            // replace without a back stack entry swaps out the previous step instead of stacking
            // on it.
            m.beginTransaction().replace(R.id.wizard_container, f).commit();
        }
    }
}
