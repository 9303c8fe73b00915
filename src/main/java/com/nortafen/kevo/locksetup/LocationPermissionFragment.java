/*
 * Setup page that obtains location permission before the flow continues. If the permission is
 * already held, onCreateView forwards its arguments at once through dispatchSave and returns no
 * view. Otherwise it shows an explanation and a button that starts the request through
 * LocationPermissionHelper. The permission result is routed back into the helper, whose
 * PermissionCallback forwards the same arguments when the permission is granted and does nothing
 * when it is denied.
 */
package com.nortafen.kevo.locksetup;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nortafen.kevo.R;
import com.nortafen.kevo.fragments.ActionFragment;
import com.nortafen.kevo.util.LocationPermissionHelper;

public class LocationPermissionFragment extends ActionFragment implements OnClickListener {
    private LocationPermissionHelper permissionHelper = new LocationPermissionHelper(new PermissionCallback(this));
    private View permissionButton;
    /**
     * Kept as a field because PermissionCallback reads it when the grant arrives, after
     * onCreateView has returned.
     */
    Bundle arguments;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View fragmentView = null;
        arguments = this.getArguments();

        if (!permissionHelper.hasLocationPermission(this.getContext())) {
            fragmentView = inflater.inflate(R.layout.fragment_location_permission, container, false);

            ((TextView) fragmentView.findViewById(R.id.description_location_permission)).setText(this.getString(R.string.k_pref_description_location_permission, new Object[]{this.getString(R.string.k_pref_description_1_location_permission)}));
            // permissionButton is set only on the branch that inflates the layout, and onClick
            // compares against it, so clicks are handled only while that layout exists.
            this.permissionButton = fragmentView.findViewById(R.id.button_location_permission);
            this.permissionButton.setOnClickListener(this);
        } else {
            dispatchSave(arguments);
        }

        return fragmentView;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        this.permissionHelper.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == this.permissionButton.getId()) {
            this.permissionHelper.checkLocation(this);
        }
    }
}
