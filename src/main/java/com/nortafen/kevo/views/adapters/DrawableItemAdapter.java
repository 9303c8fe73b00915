/*
 * Shows Permission2 rows as ResourceItemAdapter does, but every item gets the same send icon,
 * tinted blue, and the secondary line is hidden. The text still comes from the parent's name and
 * type hooks.
 */
package com.nortafen.kevo.views.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nortafen.kevo.R;
import com.nortafen.lockstore.Permission2;

public class DrawableItemAdapter extends ResourceItemAdapter {


    public DrawableItemAdapter(Context context, int textViewResourceId, Permission2[] objects) {
        super(context, textViewResourceId, objects);
    }

    @Override
    protected Drawable getIconDrawable(Permission2 perm) {
        return context.getDrawable(R.drawable.ic_send_black_24dp);
    }

    @Override
    protected Drawable getIcon(Object item) {
        return getIconDrawable((Permission2) item);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The parent sets the icon first, and the tint and hiding are applied on top, so the
        // layout must also contain imageBadge and secondaryContainer.
        View view = super.getView(position, convertView, parent);

        ImageView iconView = (ImageView) view.findViewById(R.id.imageBadge);
        iconView.setColorFilter(context.getResources().getColor(R.color.md_Oct16_actionbar_blue));

        view.findViewById(R.id.secondaryContainer).setVisibility(View.GONE);

        return view;
    }
}
