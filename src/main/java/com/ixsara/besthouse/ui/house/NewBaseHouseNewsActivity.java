/*
 * Shows a web page chosen by the "type" extra in a WebView, adding the "key" extra to the address
 * as an id query parameter. init reads the extras, sets a centered toolbar title or hides the
 * toolbar, and picks a base address. initWebView then sets up a client that keeps https links
 * inside the view and hands every other scheme to the system, and a chrome client that uses the
 * SeekBar as a load-progress bar. Back steps through web history before leaving, and the lifecycle
 * callbacks pass pause and resume to the WebView. onDestroy clears the WebView and destroys it,
 * and page script can call into the activity through the object registered as "error".
 */
package com.ixsara.besthouse.ui.house;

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
import com.ixsara.besthouse.ui.base.BaseHouseActivity;
import com.ixsara.besthouse.ui.base.ViewInjectLayout;
import com.ixsara.besthouse.utils.ToolbarHelper;
import com.rent.zona.baselib.utils.lsy.LogUtil;

@ViewInjectLayout(R.layout.activity_new_house_news)
public class NewBaseHouseNewsActivity extends BaseHouseActivity {

    /**
     * Looked up in both branches of init, so the key and lifecycle handlers below have a view to
     * work with; set to null in onDestroy.
     */
    private WebView web_lb_view;
    private SeekBar load_lb_seekBar;
    private Toolbar toolbar;
    /**
     * Base address picked in init; initWebView appends the id query to this same field.
     */
    private String url;
    private FrameLayout backFrameLayout;
    /**
     * Holds the title of the last page that finished loading.
     */
    private String title;

    @Override
    public void widgetClick(View v) {
        // Only the back area is registered with this listener, in initWidget.
        if (v.getId() == R.id.back_frameLayout) {
            finish();
        }
    }

    @Override
    public void initView() {
        toolbar = (Toolbar) $(com.luck.picture.lib.R.id.toolbar);
        backFrameLayout = (FrameLayout) $(R.id.back_frameLayout);
        load_lb_seekBar = (SeekBar) $(R.id.load_lb_seekBar);
    }

    @Override
    public void init() {
        Bundle bundle = getIntent().getExtras();
        // Without extras there is no type or key, so only the WebView reference is set up, which
        // the lifecycle callbacks need, and nothing is loaded.
        if (bundle == null) {
            showToast("数据错误");
            web_lb_view = (WebView) $(R.id.web);
            return;
        }
        // Bundle.getInt returns 0 when a key is absent, so a missing key gives "?id=0".
        int key = bundle.getInt("key");
        int t = bundle.getInt("type");
        // Types 1 and 2 set a centered title before loading their pages; type 3 hides the toolbar
        // instead.
        switch (t) {
            case 1:
                ToolbarHelper.addMiddleTitle(context, "房源动态", toolbar);
                url = "https://www.property-news.example/lou_dongtai/index.html";
                break;
            case 2:
                ToolbarHelper.addMiddleTitle(context, "经纪学堂", toolbar);
                url = "https://www.property-news.example/economic_school/index.html";
                break;
            case 3:
                toolbar.setVisibility(View.GONE);
                url = "https://pc.estate-portal.example/#/HeadNews/HeadDetails";
                break;
        }

        // Runs after the url switch because initWebView builds the final address from url.
        initWebView(key);
    }

    private void initWebView(int key) {
        WebViewClient mWebViewClient = new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Uri uri = Uri.parse(url);
                if ("https".equalsIgnoreCase(uri.getScheme())) {
                    view.loadUrl(url);
                } else {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, uri));
                    } catch (ActivityNotFoundException e) {
                        LogUtil.d(getClass().getSimpleName(), "no handler for url: " + url);
                    }
                }
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // The title is read here because it is only known once the page has loaded.
                title = view.getTitle();
            }
        };

        WebChromeClient mWebChromeClient = new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the bar is hidden. Below 100, a hidden bar is shown again from 0 before
                // it takes the new value. For example, progress 10 after a finished page shows the
                // bar again at 10.
                if (newProgress == 100) {
                    load_lb_seekBar.setVisibility(View.GONE);
                } else {
                    if (load_lb_seekBar.getVisibility() == View.GONE) {
                        load_lb_seekBar.setVisibility(View.VISIBLE);
                        load_lb_seekBar.setProgress(0);
                    }
                    load_lb_seekBar.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }
        };
        web_lb_view = (WebView) $(R.id.web);
        web_lb_view.setWebViewClient(mWebViewClient);
        web_lb_view.setWebChromeClient(mWebChromeClient);
        web_lb_view.setDrawingCacheEnabled(true);
        // ADJUST_RESIZE shrinks the window when the keyboard opens so page inputs stay visible;
        // STATE_HIDDEN keeps the keyboard closed when the screen opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        WebSettings webSettings = web_lb_view.getSettings();
        // Cached content is used even when stale, and the network is used only when nothing is
        // cached; onKeyDown switches this to LOAD_NO_CACHE.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBlockNetworkImage(false);//解决图片不显示
        // setMixedContentMode exists from API 21; this check also leaves out API 21 itself.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // Page script reaches JavaScriptInterface under the name "error", for example
        // error.clickOnAndroid(code, content).
        web_lb_view.addJavascriptInterface(new JavaScriptInterface(), "error");
        // Example: key 5 on a type 1 page gives the index page address followed by "?id=5".
        url += "?id=" + key;
        LogUtil.d(getClass().getSimpleName(), "url is ：" + url);
        web_lb_view.loadUrl(url);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Check if the key event was the Back button and if there's history
        if ((keyCode == KeyEvent.KEYCODE_BACK) && web_lb_view.canGoBack()) {
            // Once set on a Back press, LOAD_NO_CACHE stays in force for every later load in this
            // view.
            web_lb_view.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
            web_lb_view.goBack();
            return true;
        }
        // If it wasn't the Back key or there's no web page history, bubble up to the default
        // system behavior (probably exit the activity)
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Forwarding resume and pause lets the WebView resume or pause its own processing together
        // with the activity.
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
        // Form data, history, cache (true also removes disk files) and find-in-page matches are
        // cleared before destroy, then the field is dropped and the runtime is asked to collect
        // garbage.
        web_lb_view.clearFormData();
        web_lb_view.clearHistory();
        web_lb_view.clearCache(true);
        web_lb_view.clearMatches();
        web_lb_view.destroy();
        web_lb_view = null;
        Runtime.getRuntime().gc();
    }

    /**
     * Webview JS回掉Android
     */
    class JavaScriptInterface {
        /**
         * Code values that page script may pass as the first argument; none of them is read inside
         * this class.
         */
        public static final int ERROR_CODE = 0; //异常
        public static final int SHARE = 3; //分享
        public static final int OPEN_OTHER = 1; //开启新页面
        public static final int REFRESH = 2; //刷新当前页
        public static final int ERROR_CODE_FINISH = -1; //结束

        @JavascriptInterface
        public void clickOnAndroid(int code, String content) {
            Bundle bundle = new Bundle();
            bundle.putInt("code", code);
            bundle.putString("content", "" + content);
            System.out.println("content:" + content);
            Message message = getHandlerMessage();
            message.setData(bundle);
            handler.handleMessage(message);
        }
    }

    @Override
    public void initWidget() {
        // Registers this activity as the click listener, which routes clicks to widgetClick.
        backFrameLayout.setOnClickListener(this);
    }
}
