/*
 * Waits for the user to confirm their email address. onCreate injects dependencies and shows the
 * address the verification was sent to. It also registers this activity as an AccountListener with
 * the refresher and listens for resend-email results. When a refreshed account reports a non-zero
 * verification status, the app is started and this screen closes. The listener is registered on
 * resume and removed on pause.
 */
package com.nortafen.kevo.activities;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.nortafen.apiandroidclient.accounts.AccountCredentials;
import com.nortafen.apiandroidclient.accounts.AccountLoadException;
import com.nortafen.apiandroidclient.broadcasts.UserResendEmailRequest;
import com.nortafen.b.storage.UserRepository;
import com.nortafen.kevo.R;
import com.nortafen.kevo.network.AccountProvider;
import com.nortafen.kevo.network.LogoutHelper;
import com.nortafen.kevo.util.AccountListener;
import com.nortafen.kevo.util.AccountRefresher;
import com.nortafen.kevo.util.CachedIcon;
import com.nortafen.kevo.util.KevoAccountManager;
import com.nortafen.kevo.util.KevoApplication;
import com.nortafen.presentation.BaseActivity;

/** Page dedicated to confirming email. */
public class WelcomeActivity extends BaseActivity implements AccountListener {

  LogoutHelper networkService;
  AccountRefresher devicePresenter;
  BroadcastReceiver receiver = new EmailStatusReceiver(this);
  String accountId;
  private CachedIcon spinnerDrawable = null;

  /**
   * A verification status of zero keeps the user here. Any other value starts the app and closes
   * this screen.
   */
  @Override public void onAccountRetrieved(AccountCredentials accountCredentials) {
    AccountProvider provider = new AccountProvider();
    if (UserRepository.getVerificationStatus(this,
        accountCredentials.getClientId(),
        provider) != 0) {
      KevoApplication.start(this);
      finish();
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ((KevoApplication) getApplication()).welcomeComponentBuilder()
        .withModule(this)
        .build()
        .inject(this);
    setContentView(R.layout.activity_welcome);
    getSupportActionBar().hide();

    // Get the user's details to personalize the view.
    String userName;
    // Without an account there is nothing to confirm, so the activity finishes before any listener
    // or receiver is registered.
    try {
      AccountCredentials account = KevoAccountManager.getAccount(this);
      userName = account.getUserId();
      accountId = account.getClientId();

      // Display the confirmation text.
      TextView verifyEmailView = (TextView) findViewById(R.id.resend_to_email);
      verifyEmailView.setText(getString(R.string.verification_sent_to, userName));
    } catch (AccountLoadException e) {
      finish();
      return;
    }

    // Registered here and again in onResume; onPause removes it.
    devicePresenter.register(this);

    // Both sides of this check are constant strings, so the branch is decided the same way on
    // every run.
    if (!"acmeProductionExternal".contains("era")) {
      ImageView spinnerView = (ImageView) findViewById(R.id.spinner_progress_bar);
      // Kept in a field so onDestroy can release it. It stays null when this branch is skipped.
      spinnerDrawable = new CachedIcon(this, 0);
      spinnerView.setImageDrawable(spinnerDrawable.getDrawable());
    }

    ((Button) findViewById(R.id.cancelButton))
        .setOnClickListener(new WelcomeCancelClickListener(this));
    ((Button) findViewById(R.id.resend_button))
        .setOnClickListener(new SendEmailClickListener(this));

    final IntentFilter filter = new IntentFilter();
    filter.addAction(UserResendEmailRequest.successAction);
    filter.addAction(UserResendEmailRequest.failAction);
    LocalBroadcastManager.getInstance(this).registerReceiver(receiver, filter);
  }

  @Override
  public void onDestroy() {
    LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
    // The null check covers the cases where the spinner branch did not run or onCreate returned
    // early.
    if (spinnerDrawable != null) {
      spinnerDrawable.release();
    }
    super.onDestroy();
  }

  @Override
  protected void onPause() {
    // Unregistering before super.onPause stops account callbacks while the screen is not in the
    // foreground.
    devicePresenter.unregister(this);
    super.onPause();
  }

  @Override
  protected void onResume() {
    devicePresenter.register(this);
    super.onResume();
  }
}
