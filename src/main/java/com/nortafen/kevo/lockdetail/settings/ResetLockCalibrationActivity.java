/*
 * Offers a calibration reset for one lock, carried out by syncing it, plus a link to
 * troubleshooting help. startForLock passes the lock id under this activity's own key. onCreate
 * binds views and strings with ButterKnife, whose generated binding also attaches the two click
 * listeners; it then loads the lock and fills the description with the app name. The reset button
 * syncs the lock and shows a toast. The troubleshooting button is hidden unless the upgrade status
 * allows calibration, and it opens the help URL in a web view.
 */
package com.nortafen.kevo.lockdetail.settings;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nortafen.kevo.R;
import com.nortafen.kevo.activities.ExternalWebViewActivity;
import com.nortafen.kevo.network.AccountProvider;
import com.nortafen.lockstore.Lock2;
import com.nortafen.lockstore.LockManager;
import com.nortafen.presentation.BaseActivity;

public class ResetLockCalibrationActivity extends BaseActivity {

    @BindView(R.id.calibration_troubleshooting) Button calTroubleShootingButton;
    @BindView(R.id.reset_cal_description) TextView resetCalDescription;
    @BindString(R.string.reset_cal_description) String resetCalDescriptionText;
    @BindString(R.string.cal_troubleshooting_text) String calTroubleshootingText;
    @BindString(R.string.cal_troubleshooting_url) String calTroubleshootingUrl;
    @BindString(R.string.app_name) String appName;

    private Lock2 lock;

    public static void startForLock(Context context, String lockId) {
        Intent intent = new Intent(context, ResetLockCalibrationActivity.class);
        intent.putExtra("com.nortafen.kevo.ResetLockCalibrationActivity.LOCK_UUID_KEY", lockId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_lock_calibration);
        // Binding must follow setContentView, because the bound views are looked up in the content
        // layout.
        ButterKnife.bind(this);
        ActionBar actionBar = getSupportActionBar();
        if(actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        String lockId = getIntent().getStringExtra("com.nortafen.kevo.ResetLockCalibrationActivity.LOCK_UUID_KEY");
        // findLock must return a lock for this id, since its upgrade status is read below and the
        // reset button syncs it later.
        lock = LockManager.getInstance(this, new AccountProvider()).findLock(lockId);

        // The description resource is a format string that is filled with the app name.
        resetCalDescription.setText(String.format(resetCalDescriptionText, appName));

        if(!isCalibrationAllowed(lock.getUpgradeStatus())) {
            calTroubleShootingButton.setVisibility(View.GONE);
        }
    }

    @OnClick (R.id.reset_cal)
    public void onResetCalButtonClicked() {
        lock.sync(this, new AccountProvider());
        Toast.makeText(ResetLockCalibrationActivity.this, R.string.reset_cal_triggered,Toast.LENGTH_SHORT).show();
    }

    private boolean isCalibrationAllowed(int upgradeStatus) {
        // Only statuses 1, 4 and 7 allow it. For example, status 4 keeps the troubleshooting
        // button and status 5 hides it.
        return upgradeStatus == 1
                || upgradeStatus == 4
                || upgradeStatus == 7;
    }

    @OnClick(R.id.calibration_troubleshooting)
    public void onCalTroubleShootingButtonClicked(){
        ExternalWebViewActivity.start(this, calTroubleshootingUrl, calTroubleshootingText);
    }
}
