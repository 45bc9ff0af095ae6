/*
 * Loads the address from the "URL" extra into a WebView with JavaScript turned on; the title bar's
 * return button closes the screen. With no extra the page stays blank.
 */
package com.zenlezo.funCircle.ui.web;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zenlezo.funCircle.R;
import com.zenlezo.funCircle.base.BaseActivity;
import com.zenlezo.funCircle.utils.Logger;
import com.zenlezo.funCircle.view.ActivityTitleView;

/**
 * Shows the web page given in the "URL" extra (help centre, agreements, notices, Zhima auth).
 */
public class PublicWebActivity extends BaseActivity {
    private static final String TAG = "PublicWebActivity";
    ActivityTitleView webTitle;
    WebView webView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_public_web;
    }

    @Override
    protected void initView() {
        webTitle = (ActivityTitleView) findViewById(R.id.web_title);
        webView = (WebView) findViewById(R.id.web_view);
    }

    @Override
    protected void initData() {
        String url = getIntent().getStringExtra("URL");
        // Prepending "" turns a missing extra into the text "null" in the log instead of passing
        // null to the logger.
        Logger.e(TAG, "" + url);
        // Settings are applied before loadUrl so the first page already runs its scripts.
        webView.getSettings().setJavaScriptEnabled(true);
        // Links open inside this page, not in an outside browser.
        webView.setWebViewClient(new WebViewClient());
        // Without this check a missing extra would reach loadUrl as null.
        if (url != null) {
            webView.loadUrl(url);
        }
    }

    @Override
    protected void setListener() {
        webTitle.setReturnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

}
