/*
 * Shows one web page under a title bar with a back control.
 */
package com.calsano.outdoorsec.ui.webview

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.calsano.outdoorsec.R

/**
 * Reads the url and title extras that start puts on the intent, sets the title text and loads the
 * url in the WebView, with a missing url extra becoming an empty string. Setting a plain
 * WebViewClient keeps link navigation inside this WebView instead of handing it to another app.
 * The back control finishes the activity rather than stepping back through the page history.
 */
class WebViewActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_webview)
        findViewById<TextView>(R.id.tv_title).text = intent.getStringExtra(EXTRA_TITLE)
        findViewById<View>(R.id.iv_back).setOnClickListener { finish() }
        val webView = findViewById<WebView>(R.id.web_view)
        webView.webViewClient = WebViewClient()
        webView.loadUrl(intent.getStringExtra(EXTRA_URL).orEmpty())
    }

    companion object {
        private const val EXTRA_URL = "url"
        private const val EXTRA_TITLE = "title"

        fun start(activity: Activity, url: String, title: String) {
            activity.startActivity(
                Intent(activity, WebViewActivity::class.java)
                    .putExtra(EXTRA_URL, url)
                    .putExtra(EXTRA_TITLE, title)
            )
        }
    }
}
