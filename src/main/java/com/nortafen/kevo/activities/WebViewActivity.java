/*
 * Shows one portal page in an embedded browser. Callers use launch, which packs a relative path
 * and a title into the intent. onCreate reads them back, sets the action bar title, and registers
 * for web-token and connection-failure broadcasts. It then loads the portal base URL plus the
 * path. Page loading and progress are handled by the WebViewClient and WebChromeClient set here.
 * The back key walks the browser history first.
 */
package com.nortafen.kevo.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.ActionBar;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.nortafen.apiandroidclient.broadcasts.UserGetWebtokenRequest;
import com.nortafen.kevo.R;
import com.nortafen.analytics.Logger;
import com.nortafen.presentation.BaseActivity;

/**
 * Launches a generic WebView
 * When launching you must:
 *  1. Set the title
 *  2. Set the url
 */

public class WebViewActivity extends BaseActivity {

  public static final String TITLE_KEY = "com.nortafen.kevo.activities.WebViewActivity.TITLE_KEY";
  public static final String URL_KEY = "com.nortafen.kevo.activities.WebViewActivity.URL_KEY";
  /**
   * Created with the activity, registered in onCreate and unregistered in onDestroy.
   */
  BroadcastReceiver connectionReceiver = new WebTokenBroadcastReceiver(this);
  WebView webView;
  ProgressBar progressBar;
  /**
   * Relative path taken from the intent, such as "/user/subscriptions".
   */
  String url = "";

  public static void launch(Context context, String url, String title) {
    Intent intent = new Intent(context, WebViewActivity.class);
    intent.putExtra(URL_KEY, url);
    intent.putExtra(TITLE_KEY, title);
    context.startActivity(intent);
  }

  @Override public void onBackPressed() {
    // Back stays inside the page history unless the current URL contains "user/locks". In that
    // case, or when there is no history, the activity closes normally.
    if (webView.canGoBack() && !webView.getUrl().contains("user/locks")) {
      webView.goBack();
    } else {
      super.onBackPressed();
    }
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.web_view_activity);

    Bundle extras = getIntent().getExtras();

    String title = extras.getString(TITLE_KEY);
    url = extras.getString(URL_KEY);

    Logger.logVerbose(url);

    ActionBar supportActionBar = getSupportActionBar();
    supportActionBar.setDisplayHomeAsUpEnabled(true);
    supportActionBar.setTitle(title);

    progressBar = (ProgressBar) findViewById(R.id.progress_bar);

    // Hidden at start; the same progress bar is handed to WebLoginViewClient below.
    progressBar.setVisibility(View.GONE);

    IntentFilter receiverFilter = new IntentFilter();
    receiverFilter.addAction(UserGetWebtokenRequest.failAction);
    receiverFilter.addAction(UserGetWebtokenRequest.successAction);
    receiverFilter.addAction("com.nortafen.kevo.CONNECTION_FAIL_BROADCAST");
    LocalBroadcastManager.getInstance(this).registerReceiver(connectionReceiver, receiverFilter);

    webView = (WebView) findViewById(R.id.info_WebView);
    webView.getSettings().setJavaScriptEnabled(true);
    webView.getSettings().setUserAgentString("KEVO");
    webView.setVisibility(View.VISIBLE);
    webView.setWebViewClient(new WebLoginViewClient(this, progressBar));
    webView.setWebChromeClient(new WebViewProgressClient(this));
    // Example: a path of "/user/notifications" loads portalUrl() immediately followed by that
    // path, so the path must begin with its own slash.
    webView.loadUrl(com.nortafen.kevo.AppConfig.portalUrl() + url);
  }

  @Override
  public void onDestroy() {
    // Unregistered before super.onDestroy, mirroring the registration in onCreate.
    LocalBroadcastManager.getInstance(this).unregisterReceiver(connectionReceiver);
    super.onDestroy();
  }
}
