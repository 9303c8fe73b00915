/*
 * Links LockDashboard's annotated fields to its layout and resources: the constructor looks up six
 * required views by id with their types, then reads one colour, one drawable and two strings
 * through the view's context. ButterKnife.bind in onCreateView returns this object as the
 * Unbinder, and unbind() later clears only the view fields, leaving the resource fields set.
 */
package com.nortafen.kevo.lockdetail.dashboard;

import android.content.Context;
import android.content.res.Resources;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nortafen.kevo.R;

public class LockDashboard_ViewBinding implements Unbinder {
    private LockDashboard target;

    public LockDashboard_ViewBinding(LockDashboard target, View source) {
        this.target = target;

        // Each lookup throws with the quoted field name when the id is missing or has another
        // type, so a layout change surfaces at bind time.
        target.timestampLabel = Utils.findRequiredViewAsType(source, R.id.dashboard_timestamp, "field 'timestampLabel'", TextView.class);
        target.lockUnlockButton = Utils.findRequiredViewAsType(source, R.id.dashboard_center_button, "field 'lockUnlockButton'", LockUnlockButton.class);
        target.lockLogo = Utils.findRequiredViewAsType(source, R.id.dashboard_logo, "field 'lockLogo'", ImageView.class);
        target.localRemoteModeIcon = Utils.findRequiredViewAsType(source, R.id.dashboard_local_remote_icon, "field 'localRemoteModeIcon'", ImageView.class);
        target.localModeSelect = Utils.findRequiredViewAsType(source, R.id.dashboard_local_mode_select, "field 'localModeSelect'", ImageButton.class);
        target.remoteModeSelect = Utils.findRequiredViewAsType(source, R.id.dashboard_remote_mode_select, "field 'remoteModeSelect'", ImageButton.class);

        Context context = source.getContext();
        Resources res = context.getResources();
        target.uniKeyApLightBlue = ContextCompat.getColor(context, R.color.uniKeeApLightBlue);
        target.kevoPlusLogo = ContextCompat.getDrawable(context, R.drawable.ic_kevo_plus_logo_vect_24dp);
        target.updatedJustNow = res.getString(R.string.updated_just_now);
        target.updatedXMinutesAgo = res.getString(R.string.updated_x_minutes_ago);
    }

    @Override
    public void unbind() {
        // Clearing target first makes a second unbind throw instead of running again.
        LockDashboard target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // After this the fragment's view fields are null, which updateTimestamp checks for on
        // timestampLabel.
        target.timestampLabel = null;
        target.lockUnlockButton = null;
        target.lockLogo = null;
        target.localRemoteModeIcon = null;
        target.localModeSelect = null;
        target.remoteModeSelect = null;
    }
}
