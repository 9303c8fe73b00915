/*
 * ButterKnife binder for GrantLocationPermissionActivity. The constructor looks up three required
 * text views by id and reads four strings from the view's resources into the activity's fields.
 * unbind nulls the view fields and drops the target, so a second call throws; the string fields
 * keep their values.
 */
package com.nortafen.kevo.locksetup;

import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nortafen.kevo.R;

public class GrantLocationPermissionActivity_ViewBinding implements Unbinder {
    private GrantLocationPermissionActivity target;

    public GrantLocationPermissionActivity_ViewBinding(GrantLocationPermissionActivity target, View view) {
        this.target = target;

        // findRequiredViewAsType throws, naming the quoted field, when the id is absent or the
        // view has the wrong type.
        target.locationPermissionHeader = Utils.findRequiredViewAsType(view, R.id.get_location_permission_header, "field 'locationPermissionHeader'", TextView.class);
        target.grantAppLocationPermissionTv = Utils.findRequiredViewAsType(view, R.id.get_location_permission_tv1, "field 'grantAppLocationPermissionTv'", TextView.class);
        target.getGrantAppLocationPermissionTv2 = Utils.findRequiredViewAsType(view, R.id.get_location_permission_tv2, "field 'getGrantAppLocationPermissionTv2'", TextView.class);

        Resources resources = view.getContext().getResources();
        target.locationHeader = resources.getString(R.string.location_permission_title);
        target.grantAppLocationPermission = resources.getString(R.string.grant_app_location_permission_1);
        target.grantAppLocationPermission2 = resources.getString(R.string.grant_app_location_permission_2);
        target.appName = resources.getString(R.string.app_name);

    }

    @Override
    public void unbind() {
        GrantLocationPermissionActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing the target before the fields makes any later unbind hit the exception above.
        this.target = null;

        target.locationPermissionHeader = null;
        target.grantAppLocationPermissionTv = null;
        target.getGrantAppLocationPermissionTv2 = null;
    }
}
