/*
 * On click, starts SelectInstallationGuideActivity with an explicit Intent sent from the owning
 * fragment, using getActivity() as the Intent's context.
 */
package com.nortafen.kevo.locklist;

import android.content.Intent;
import android.view.View;

import com.nortafen.kevo.help.SelectInstallationGuideActivity;

class InstallationGuideClickListener implements View.OnClickListener
{
    final LockListFragment2 owner;

    InstallationGuideClickListener(LockListFragment2 lockListFragment2)
    {
        owner = lockListFragment2;
    }

    @Override
    public void onClick(View view)
    {
        owner.startActivity(new Intent(owner.getActivity(), SelectInstallationGuideActivity.class));
    }
}
