package com.nortafen.kevo.activities;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nortafen.apiandroidclient.accounts.AccountCredentials;
import com.nortafen.apiandroidclient.accounts.AccountLoadException;
import com.nortafen.kevo.R;
import com.nortafen.kevo.util.KevoAccountManager;
import com.nortafen.presentation.BaseActivity;
import com.nortafen.support.logging.Assertions;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

public class SettingsActivity extends BaseActivity {

  private static final String TAG = SettingsActivity.class.getSimpleName();
  @BindView(R.id.wear_row_description) TextView androidWearDescription;
  @BindView(R.id.app_version) TextView appVersionDescription;
  @BindView(R.id.copyright_view) TextView copyrightTextView;
  @BindView(R.id.notification_description) TextView notificationDescription;
  @BindView(R.id.passcode_security_row) View passcodeSecurityRow;
  @BindView(R.id.run_in_background_row) View runInBackgroundRow;
  @BindView(R.id.run_in_bg_description_row) TextView runInBgDescription;
  @BindView(R.id.user_name) TextView userNameLabel;
  @BindString(R.string.app_name__kevo) String appName;

  /**
   * If the account cannot be loaded, the user sees a short toast and the activity is finished.
   * finish() does not return early, so the remaining views are still filled in before the screen
   * closes.
   */
  void populateViews() {
    try {
      AccountCredentials account = KevoAccountManager.getAccount(this);
      userNameLabel.setText(account.getUserId());
    } catch (AccountLoadException e) {
      Log.e(TAG, e.getMessage());
      Toast.makeText(this, R.string.snackbar__unable_to_retrieve_user_info, Toast.LENGTH_SHORT)
          .show();
      finish();
    }

    // Both rows stay bound, with click listeners, but are hidden from the user here.
    passcodeSecurityRow.setVisibility(View.GONE);
    runInBackgroundRow.setVisibility(View.GONE);
    notificationDescription.setText(getString(R.string.settings_detail__notification, appName));
    runInBgDescription.setText(getString(R.string.settings_detail__background, appName));
    androidWearDescription.setText(getString(R.string.settings_detail__wear, appName));
    // The version label is a fixed literal, not read from the package.
    appVersionDescription.setText("2.0.33p");

    final String year = new SimpleDateFormat("yyyy", Locale.US).format(new Date());
    copyrightTextView.setText(getString(R.string.copyright, year));
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Throws NullPointerException if the theme supplies no action bar.
    Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
    setContentView(R.layout.settings_activity);

    // Must follow setContentView and precede populateViews, since the bound fields are null until
    // this call.
    ButterKnife.bind(this);
    populateViews();
  }

  @OnClick void startNativeActivity(View view) {
    Class klass = null;
    // Only the edit-details and wear rows are mapped here; both open in-app screens rather than
    // web pages.
    switch (view.getId()) {
      case R.id.user_details_text_view:
        klass = EditMyDetailActivity.class;
        break;
      case R.id.android_wear_row:
        klass = WearSettingsActivity.class;
        break;
    }
    startActivity(new Intent(this, klass));
  }

  @OnClick void startWebViewActivity(View view) {
    String title = null;
    String url = null;

    // Each path is relative, and WebViewActivity prepends the portal base URL. For example, the
    // notification row ends up loading portalUrl() followed by "/user/notifications".
    switch (view.getId()) {
      case R.id.notification_row:
        url = "/user/notifications";
        title = "Notifications";
        break;
      case R.id.subscriptions_row:
        url = "/user/subscriptions";
        title = "Email Subscriptions";
        break;
      case R.id.nest_row:
        url = "/user/thermostat/nest";
        title = "Integrate With Nest";
        break;
      case R.id.honeywell_row:
        url = "/user/thermostat/honeywell";
        title = "Integrate With Honeywell";
        break;
      default:
        // Reports a click from a view with no mapping. url and title stay null past this branch.
        Assertions.reportUnknown();
        break;
    }

    WebViewActivity.launch(this, url, title);
  }
}
