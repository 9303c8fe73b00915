/*
 * Holds one permission row's name and description views and fills them from a PermissionItem.
 */
package com.nortafen.kevo.lockdetail.permissions;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.nortafen.kevo.R;

class PermissionViewHolder extends RecyclerView.ViewHolder {
    private View itemView;
    private TextView nameText;
    private TextView descriptionText;

    PermissionViewHolder(View itemView) {
        super(itemView);
        this.itemView = itemView;
        nameText = (TextView) itemView.findViewById(R.id.permission_name);
        descriptionText = (TextView) itemView.findViewById(R.id.permission_description);
    }

    public void bind(PermissionItem permission) {
        // Rows whose type is not Owner, in any case, open the other-eKey screen when tapped. Owner
        // rows get their listener cleared, because a recycled row may still carry one from a
        // non-owner permission.
        if (!permission.getType().equalsIgnoreCase("Owner")) {
            itemView.setOnClickListener(new OtherEKeyClickListener(permission));
        } else {
            itemView.setOnClickListener(null);
        }
        descriptionText.setText(permission.getDescription());
        nameText.setText(permission.getName());
    }
}
