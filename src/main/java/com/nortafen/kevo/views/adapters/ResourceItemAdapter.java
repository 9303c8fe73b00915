/*
 * Adapts a Permission2 array for AbstractItemAdapter: the primary text is the name, the secondary
 * text is the type, and the icon is looked up by that type through RoleDrawables. The hooks take
 * Object because the parent is used raw, so each casts back to Permission2. Subclasses override
 * the named getters to change one part.
 */
package com.nortafen.kevo.views.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.nortafen.kevo.util.RoleDrawables;
import com.nortafen.lockstore.Permission2;

/** Controller to show an icon based on the resource type. */
public class ResourceItemAdapter extends AbstractItemAdapter {

    Permission2[] items2;
    public ResourceItemAdapter(Context context, int textViewResourceId, Permission2[] objects) {
        super(context, textViewResourceId, objects);
        items2 = objects;
    }

    protected String getName(Permission2 permission) {
        return permission.getName();
    }

    protected String getSubtitle(Permission2 permission) {
        return permission.getType();
    }

    protected Drawable getIconDrawable(Permission2 permission) {
        String roleName = permission.getType();
        return RoleDrawables.getRoleDrawable(context, roleName);
    }

    @Override
    protected String getPrimaryText(Object item) {
        return getName((Permission2) item);
    }

    @Override
    protected String getSecondaryText(Object item) {
        return getSubtitle((Permission2) item);
    }

    @Override
    protected Drawable getIcon(Object item) {
        return getIconDrawable((Permission2) item);
    }
}
