/*
 * Handles the setup-lock button: closes the floating menu with animation, makes the backdrop
 * transparent again, and only then starts lock setup through the owning fragment.
 */
package com.nortafen.kevo.locklist;

import android.view.View;
import android.widget.FrameLayout;

import com.github.clans.fab.FloatingActionMenu;

class MenuCloseListener implements View.OnClickListener
{
    final FloatingActionMenu menu;
    final FrameLayout layout;
    final LockListFragment2 owner;

    MenuCloseListener(LockListFragment2 lockListFragment2, FloatingActionMenu menu, FrameLayout layout)
    {
        owner = lockListFragment2;
        this.menu = menu;
        this.layout = layout;
    }

    @Override
    public void onClick(View view)
    {
        menu.close(true);
        layout.getBackground().setAlpha(0);
        owner.startLockSetup();
    }
}
