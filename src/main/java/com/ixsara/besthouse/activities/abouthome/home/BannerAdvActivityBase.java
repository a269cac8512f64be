/*
 * Shows a web page whose address comes from the intent extra "advUrl", with JavaScript enabled.
 * The WebView is found in initView, which therefore must run before init, and the screen handles
 * no clicks.
 */
package com.ixsara.besthouse.activities.abouthome.home;

import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.example.zona.besthouse.R;
import com.ixsara.besthouse.ui.base.BaseHouseActivity;
import com.ixsara.besthouse.ui.base.ViewInjectLayout;

@ViewInjectLayout(R.layout.activity_banner_adv)
public class BannerAdvActivityBase extends BaseHouseActivity{
    private WebView adv_wb;

    @Override
    public void initView() {
        adv_wb = (WebView) $(R.id.adv_wb);
    }

    @Override
    public void init() {
        adv_wb.getSettings().setJavaScriptEnabled(true);
        adv_wb.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Returning false lets the WebView load each link itself, so navigation stays
                // inside this screen.
                return false;
            }

        });
        String advUrl = getIntent().getStringExtra("advUrl");
        adv_wb.loadUrl(advUrl);
    }

    @Override
    public void initWidget() {

    }

    @Override
    public void widgetClick(View v) {

    }
}
