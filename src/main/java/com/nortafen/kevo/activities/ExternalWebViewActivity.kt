/*
 * Shows a web page inside the app. The URL and action-bar title arrive as intent extras under the
 * companion's keys. The page loads in a WebView with JavaScript on and a fixed user agent, and
 * separate client objects receive page and browser callbacks. The progress bar starts hidden and
 * is exposed through getProgressBar, so code holding the activity can show it.
 */
package com.nortafen.kevo.activities

import android.content.Context
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.widget.ProgressBar
import com.nortafen.kevo.R
import com.nortafen.presentation.BaseActivity
import java.util.Objects

internal class ExternalWebViewActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_external_web)
        // Launching without extras throws here, and a missing URL throws at loadUrl below; a
        // missing title only leaves the action bar title null.
        val extras = intent.extras!!
        val url = extras.getString(urlKey)
        val title = extras.getString(titleKey)

        val actionBar = Objects.requireNonNull(supportActionBar)!!
        actionBar.setDisplayHomeAsUpEnabled(true)
        actionBar.title = title
        mProgress = Objects.requireNonNull(findViewById<View>(R.id.progress_bar) as ProgressBar)
        mProgress.visibility = View.GONE

        val webView = Objects.requireNonNull(findViewById<View>(R.id.web_view) as WebView)
        val webViewSettings = webView.settings
        // Replaces the whole default user agent string rather than appending to it.
        webViewSettings.userAgentString = "KEVO"
        webViewSettings.javaScriptEnabled = true
        webView.visibility = View.VISIBLE
        val viewClient = ExternalWebViewClient(this)
        webView.webViewClient = viewClient
        val chromeClient = ExternalWebChromeClient(this)
        webView.webChromeClient = chromeClient

        webView.loadUrl(url!!)
    }

    /**
     * Back always closes the screen, without stepping back through pages visited inside the
     * WebView.
     */
    override fun onBackPressed() {
        finish()
    }

    private lateinit var mProgress: ProgressBar

    companion object {
        private val urlKey = "com.nortafen.kevo.activities.ExternalWebViewActivity.URL_KEY"
        private val titleKey = "com.nortafen.kevo.activities.ExternalWebViewActivity.TITLE_KEY"

        @JvmStatic
        fun start(context: Context, url: String, title: String) =
            ExternalWebViewLauncher(null).launch(context, url, title)

        @JvmStatic
        fun getUrlKey(): String = urlKey

        @JvmStatic
        fun getTitleKey(): String = titleKey

        @JvmStatic
        fun getProgressBar(activity: ExternalWebViewActivity): ProgressBar = activity.mProgress
    }
}
