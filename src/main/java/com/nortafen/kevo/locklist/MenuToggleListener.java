/*
 * Toggles the floating menu and sets its backdrop alpha from menu.isOpened() right after the
 * toggle: 200 when it reports false, 0 when it reports true.
 */
package com.nortafen.kevo.locklist;

import android.view.View;
import android.widget.FrameLayout;

import com.github.clans.fab.FloatingActionMenu;

class MenuToggleListener implements View.OnClickListener
{
    final FloatingActionMenu menu;
    final FrameLayout layout;
    final LockListFragment2 owner;

    MenuToggleListener(LockListFragment2 owner, FloatingActionMenu menu, FrameLayout layout) {
        this.owner = owner;
        this.menu = menu;
        this.layout = layout;
    }

    @Override
    public void onClick(View view)
    {
        // The state is read after the toggle call, so the alpha follows the state menu.isOpened() reports
        // afterwards.
        menu.toggle(true);
        // mutate() gives this backdrop drawable its own state, so the alpha change is not shared
        // with other drawables loaded from the same resource.
        if(!menu.isOpened())
            layout.getBackground()
                    .mutate()
                    .setAlpha(200);
        else
            layout.getBackground()
                    .mutate()
                    .setAlpha(0);
    }
}
