/*
 * Picks one layer of the role_layers LayerDrawable by role name, compared case-insensitively.
 * Owner, Admin, Guest and TimeLimited map to layers 0 through 3, Free gets no drawable, and any
 * unrecognised role falls back to the Guest layer. role must be non-null.
 */
package com.nortafen.kevo.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;

import com.nortafen.kevo.R;

/**
 * Fetches Drawables from the role_layers LayerDrawable resource.
 */
public class RoleDrawables
{
    public static Drawable getRoleDrawable(Context context, String role)
    {
        LayerDrawable roleLayers = (LayerDrawable) context.getResources().getDrawable(R.drawable.role_layers);
        Drawable roleDrawable;

        if (role.equalsIgnoreCase("Owner")) {
            roleDrawable = roleLayers.getDrawable(0);
        } else if (role.equalsIgnoreCase("Admin")) {
            roleDrawable = roleLayers.getDrawable(1);
        } else if (role.equalsIgnoreCase("Guest")) {
            roleDrawable = roleLayers.getDrawable(2);
        } else if (role.equalsIgnoreCase("TimeLimited")) {
            roleDrawable = roleLayers.getDrawable(3);
        } else if (role.equalsIgnoreCase("Free")) {
            // Callers must accept null here.
            roleDrawable = null;
        } else {
            roleDrawable = roleLayers.getDrawable(2);
        }

        return roleDrawable;
    }
}
