/*
 * Turns a tap on the unavailable-locks list into openLockUpdate for the lock id in that row. It
 * relies on items being the same array that the list's adapter shows.
 */
package com.nortafen.kevo.fragments;

import android.view.View;
import android.widget.AdapterView;

import com.nortafen.lockstore.Permission2;

class ItemClickListener implements AdapterView.OnItemClickListener {
    final Permission2 [] items;
    final DeviceListFragment owner;

    ItemClickListener(DeviceListFragment owner, Permission2 [] items) {
        this.owner = owner;
        this.items = items;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        owner.openLockUpdate(items[position].getLockId());
    }
}
