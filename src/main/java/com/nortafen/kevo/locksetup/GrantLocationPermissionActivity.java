/*
 * Shows a screen that explains the location permission request. It inflates the layout, lets
 * ButterKnife bind three text views and four strings, then fills each view with its string
 * formatted with the app name. Binding must follow setContentView, because the generated binder
 * looks the views up in the inflated layout.
 */
package com.nortafen.kevo.locksetup;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.nortafen.kevo.R;
import com.nortafen.presentation.BaseActivity;

/**
 * Activity that asks the user to grant location permission to the app.
 */
public class GrantLocationPermissionActivity extends BaseActivity {

    @BindView(R.id.get_location_permission_header)
    TextView locationPermissionHeader;

    @BindView(R.id.get_location_permission_tv1)
    TextView grantAppLocationPermissionTv;

    @BindView(R.id.get_location_permission_tv2)
    TextView getGrantAppLocationPermissionTv2;


    @BindString(R.string.location_permission_title)
    String locationHeader;

    @BindString(R.string.grant_app_location_permission_1)
    String grantAppLocationPermission;

    @BindString(R.string.grant_app_location_permission_2)
    String grantAppLocationPermission2;

    @BindString(R.string.app_name)
    String appName;


    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_grant_location_permission);
        ButterKnife.bind(this);

        // Each string takes the app name as a format argument; String.format ignores an argument
        // that the string never uses.
        locationPermissionHeader.setText(String.format(locationHeader, appName));
        grantAppLocationPermissionTv.setText(String.format(grantAppLocationPermission, appName));
        getGrantAppLocationPermissionTv2.setText(String.format(grantAppLocationPermission2, appName));

        setTitle(getString(R.string.get_location_permission_title));
    }
}
