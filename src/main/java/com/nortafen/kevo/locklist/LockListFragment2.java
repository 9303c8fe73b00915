/*
 * Extends the base lock list screen with a floating action menu. Once the base view is built, it
 * makes the menu backdrop transparent and wires the menu button and its three buttons to listeners
 * that toggle the backdrop, start lock setup, open the help URL or open the installation guide.
 */
package com.nortafen.kevo.locklist;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.nortafen.kevo.R;

import java.util.Objects;

public class LockListFragment2 extends BaseLockListFragment
{
    public LockListFragment2()
    {
        super();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // requireNonNull throws at once if the base class returns no view, instead of failing
        // later on the findViewById calls below.
        View view = Objects.requireNonNull(super.onCreateView(inflater, container, savedInstanceState));

        FrameLayout popupMenu = (FrameLayout) view.findViewById(R.id.popup_menu_layout);
        FloatingActionMenu menu = (FloatingActionMenu) popupMenu.findViewById(R.id.popup_menu);

        // Starts the backdrop fully transparent; MenuToggleListener later switches it between
        // alpha 0 and 200.
        popupMenu.getBackground().setAlpha(0);

        menu.setOnMenuButtonClickListener(new MenuToggleListener(this, menu, popupMenu));

        FloatingActionButton quickGuide = (FloatingActionButton) menu.findViewById(R.id.quick_guide);
        FloatingActionButton setupLock = (FloatingActionButton) menu.findViewById(R.id.setup_lock);
        FloatingActionButton help = (FloatingActionButton) menu.findViewById(R.id.help);

        help.setOnClickListener(new HelpLinkClickListener(this));
        setupLock.setOnClickListener(new MenuCloseListener(this, menu, popupMenu));
        quickGuide.setOnClickListener(new InstallationGuideClickListener(this));

        return view;
    }
}
