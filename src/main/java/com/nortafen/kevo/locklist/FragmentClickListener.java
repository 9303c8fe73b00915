/*
 * Forwards any click on the attached view to owner.startLockSetup(), whichever view was clicked.
 */
package com.nortafen.kevo.locklist;

import android.view.View;

final class FragmentClickListener implements View.OnClickListener
{
    final LockListFragment owner;

    FragmentClickListener(LockListFragment owner)
    {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view)
    {
        owner.startLockSetup();
    }
}
