/*
 * Creates and binds permission rows for SectionedAdapter. Each row inflates permission_item_view
 * into a PermissionViewHolder, and binding fills that holder from a PermissionItem.
 */
package com.nortafen.kevo.lockdetail.permissions;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nortafen.kevo.R;
import com.nortafen.kevo.views.ViewHolderFactory;

class PermissionViewFactory implements ViewHolderFactory<PermissionItem> {
    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.permission_item_view, parent, false);
        return new PermissionViewHolder(view);
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, PermissionItem permission) {
        // The cast holds for holders built by createViewHolder.
        final PermissionViewHolder permissionHolder = (PermissionViewHolder) holder;
        permissionHolder.bind(permission);
    }
}
