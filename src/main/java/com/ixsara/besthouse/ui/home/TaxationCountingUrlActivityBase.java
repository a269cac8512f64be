/*
 * Shows a web page inside the app, with a toolbar title, a back button and a progress bar that
 * tracks page loading. initView looks up the widgets, and init configures the WebView and starts
 * the load. initWidget attaches this activity as the back button's click listener, and widgetClick
 * handles that click by finishing.
 */
package com.ixsara.besthouse.ui.home;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;

import com.example.zona.besthouse.R;
import com.ixsara.besthouse.config.Config;
import com.ixsara.besthouse.ui.base.BaseHouseActivity;
import com.ixsara.besthouse.ui.base.ViewInjectLayout;
import com.ixsara.besthouse.utils.ToolbarHelper;

@ViewInjectLayout(R.layout.activity_taxation_counting_url)
public class TaxationCountingUrlActivityBase extends BaseHouseActivity {
    private Toolbar toolbar;
    private FrameLayout backFrameLayout;
    private WebView webView;
    private ProgressBar mPb;

    @Override
    public void widgetClick(View view) {
        switch (view.getId()) {
            case R.id.back_frameLayout:
                finish();
                break;
        }

    }

    @Override
    public void initView() {
        toolbar = (Toolbar) $(com.luck.picture.lib.R.id.toolbar);
        backFrameLayout = (FrameLayout) $(R.id.back_frameLayout);
        webView = (WebView) $(R.id.webView);
        mPb = (ProgressBar) $(R.id.pb);
    }

    @Override
    public void init() {
        ToolbarHelper.addMiddleTitle(context, "贷款计算", toolbar);
        // JavaScript is off by default in a WebView; this turns it on for the loaded page.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Returning false lets the WebView load each navigated URL itself instead of
                // handing it to another app.
                return false;
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // Progress runs from 0 to 100. The bar is hidden once loading completes and shown
                // again whenever a new load reports lower progress.
                if (newProgress == 100) {
                    mPb.setVisibility(View.GONE);
                } else {
                    mPb.setVisibility(View.VISIBLE);
                    mPb.setProgress(newProgress);
                }
            }
        });
        // The page path is appended to the base address from Config.
        webView.loadUrl(Config.url + "/taxation/index.html");
    }

    @Override
    public void initWidget() {
        backFrameLayout.setOnClickListener(this);
    }
}
