/*
 * Shows one web page under an empty-titled top bar. startWebActivity puts the URL in the intent,
 * setViewGroup builds the page with a full-size WebView below the bar, and initData loads that
 * URL.
 */
package com.ixtevo.emergencycall.fuction.main

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import com.ixtevo.emergencycall.base.BaseActivity

/**
 * Description 网页界面
 */
class NormalWebActivity : BaseActivity() {

    private lateinit var mWebView: WebView

    override fun setViewGroup(): ViewGroup {
        // Built here because setViewGroup runs before initView and initData, which both use it.
        mWebView = WebView(this)
        val page = topBarPage("")
        page.addView(mWebView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        return page
    }

    override fun initView() {
        // A plain WebViewClient keeps link navigation inside this WebView instead of passing it to
        // another app.
        mWebView.webViewClient = WebViewClient()
    }

    override fun initData(savedInstanceState: Bundle?) {
        mWebView.loadUrl(intent.getStringExtra(URL) ?: "")
    }

    companion object {
        /**
         * The one extra key shared by startWebActivity and initData.
         */
        private const val URL = "url"

        fun startWebActivity(context: Context, url: String) {
            val intent = Intent(context, NormalWebActivity::class.java)
            intent.putExtra(URL, url)
            context.startActivity(intent)
        }
    }
}
