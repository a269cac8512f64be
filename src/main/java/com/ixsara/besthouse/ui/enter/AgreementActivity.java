/*
 * Shows a web page in a WebView as either the beginner's guide or the user agreement, choosing the
 * toolbar title and the page's id query parameter from the "id" intent extra. init sets the title
 * and then calls initWebView, which configures the WebView, its link routing and its progress bar,
 * and loads Config.url plus the page path with the id appended. Links that use https on the same
 * host stay in the WebView, and the system handles all other links. The back key steps through
 * WebView history before it leaves the activity. The lifecycle overrides pass resume and pause on
 * to the WebView and tear it down on destroy, so initWebView must set web_lb_view before those
 * run.
 */
package com.ixsara.besthouse.ui.enter;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.SeekBar;

import androidx.appcompat.widget.Toolbar;

import com.example.zona.besthouse.R;
import com.ixsara.besthouse.config.Config;
import com.ixsara.besthouse.ui.base.BaseHouseActivity;
import com.ixsara.besthouse.ui.base.ViewInjectLayout;
import com.ixsara.besthouse.utils.ToolbarHelper;

/**
 * 使用说明以及用户协议界面
 **/
@ViewInjectLayout(R.layout.activity_my_guide2)
public class AgreementActivity extends BaseHouseActivity {

    private WebView web_lb_view;
    private SeekBar load_lb_seekBar;
    /**
     * Set to the page's title each time a page finishes loading.
     */
    private String title;
    private FrameLayout backFrameLayout;
    /**
     * Base page address: initWebView appends "?id=" and the extra's value, so id 4 loads this path
     * with ?id=4, and isOwnPage compares each link's host against this address's host.
     */
    private String url = Config.url + "/b_end/Bcontent.html";
    private Toolbar toolbar;

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.back_frameLayout:
                finish();
                break;
        }
    }

    @Override
    public void initView() {
        // The toolbar id comes from the picture library's R class rather than this app's.
        toolbar = (Toolbar) $(com.luck.picture.lib.R.id.toolbar);
        backFrameLayout = (FrameLayout) $(R.id.back_frameLayout);
        load_lb_seekBar = (SeekBar) $(R.id.load_lb_seekBar);
    }

    @Override
    public void init() {
        Intent intent = getIntent();
        // A missing extra gives 0, which matches neither case, so no middle title is added but the
        // page still loads with ?id=0.
        int id = intent.getIntExtra("id", 0);
        switch (id) {
            case 3:
                ToolbarHelper.addMiddleTitle(this, "新手指南", toolbar);
                break;
            case 4:
                ToolbarHelper.addMiddleTitle(this, "用户协议", toolbar);
                break;
        }
        initWebView(id);
    }

    private void initWebView(int id) {
        WebViewClient webViewClient = new WebViewClient() {

            // Returns true in every case, so the WebView never follows a link on its own: own
            // pages are loaded into this view explicitly and any other link is offered to another
            // app.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (isOwnPage(url)) {
                    view.loadUrl(url);// 使用当前WebView处理跳转
                    return true;// true表示处理了新的URL
                }
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));// 其他链接交给系统处理
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
                return true;// true表示处理了新的URL
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                title = view.getTitle();
            }


        };
        WebChromeClient webChromeClient = new WebChromeClient() {

            // When a new load starts after the bar was hidden, this shows the bar again from 0 and
            // then tracks each value until 100 hides it; for example, a report of 30 after a
            // finished page shows the bar, resets it and sets it to 30.
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (newProgress == 100) {
                    load_lb_seekBar.setVisibility(View.GONE);//加载完网页进度条消失
                } else {
                    if (load_lb_seekBar.getVisibility() == View.GONE) {
                        load_lb_seekBar.setVisibility(View.VISIBLE);
                        load_lb_seekBar.setProgress(0);
                    }
                    load_lb_seekBar.setProgress(newProgress);//设置进度值
                }

                super.onProgressChanged(view, newProgress);
            }
        };
        web_lb_view = (WebView) $(R.id.web);
        web_lb_view.setWebViewClient(webViewClient);
        web_lb_view.setWebChromeClient(webChromeClient);
        web_lb_view.setDrawingCacheEnabled(true);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN |
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);//页面加载完毕软键盘不自动弹出
        WebSettings webSettings = web_lb_view.getSettings();
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);//优先使用缓存
        webSettings.setJavaScriptEnabled(true);//支持js
        webSettings.setBlockNetworkImage(false);//允许加载网络图片
        // Mixed content compatibility mode is applied only on SDK levels above 21.
        if (Build.VERSION.SDK_INT > 21)
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        // Page scripts reach clickOnAndroid through the JavaScript object named error, as
        // error.clickOnAndroid(index, content).
        web_lb_view.addJavascriptInterface(new JavaScriptInterface(), "error");

        web_lb_view.loadUrl(url + "?id=" + id);
    }

    /**
     * A link counts as own only when its scheme is https and its host equals the base url's host,
     * ignoring case; a null target, an http link to the same host, or a base url without a host
     * all give false.
     */
    private boolean isOwnPage(String target) {
        if (target == null) {
            return false;
        }
        Uri targetUri = Uri.parse(target);
        Uri baseUri = Uri.parse(url);
        return "https".equalsIgnoreCase(targetUri.getScheme())
                && baseUri.getHost() != null
                && baseUri.getHost().equalsIgnoreCase(targetUri.getHost());
    }

    class JavaScriptInterface {
        public static final int ERROR_CODE = 0;
        public static final int SHARE = 3;
        public static final int OPEN_OTHER = 1;
        public static final int ERROR_CODE_FINISH = -1;
        public static final int REFRESH = 2;

        @JavascriptInterface
        public void clickOnAndroid(int index, String content) {
            Bundle b = new Bundle();// 消息处理者成员需要的数据放在bundle里面，所以新建一个bundle
            b.putInt("code", index);
            // String concatenation turns a null content into the text "null" rather than storing
            // null.
            b.putString("content", "" + content);
            System.out.println("content:" + content);
            Message msg = getHandlerMessage();
            msg.setData(b);
            // handleMessage is called directly, so the message is processed on the thread that
            // invoked the JavaScript bridge instead of being queued.
            handler.handleMessage(msg);// 直接处理消息
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Switching to no-cache before going back makes the previous page come from the network;
        // nothing restores the mode, so every later load on this view also skips the cache.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && web_lb_view.canGoBack()) {
            web_lb_view.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);//返回不加载缓存页面
            web_lb_view.goBack();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        web_lb_view.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        web_lb_view.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears form data, history, cache and find matches before destroy, then drops the
        // reference, so any later use of web_lb_view would hit null.
        web_lb_view.clearFormData();
        web_lb_view.clearHistory();
        web_lb_view.clearCache(true);//清除缓存
        web_lb_view.clearMatches();
        web_lb_view.destroy();
        web_lb_view = null;
        Runtime.getRuntime().gc();
    }


    @Override
    public void initWidget() {
        // Only the back frame gets a click listener, which routes to widgetClick and finishes the
        // activity.
        backFrameLayout.setOnClickListener(this);
    }
}
