/*
 * Shows a URL in a WebView with JavaScript and DOM storage enabled, and keeps link navigation
 * inside the view. initIntent reads the extras and initViews uses them. The back key steps back
 * through WebView history before leaving the page. The statistics page name is the source extra,
 * falling back to the title.
 */
package com.welralio.yuebei.activity.other;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.Bind;

import com.welralio.yuebei.R;
import com.welralio.yuebei.activity.BaseActivity;

/**
 * 网页页面, extra: "url" 网址, "title" 标题, "source" 统计来源
 */
public class WebActivity extends BaseActivity {

    @Bind(R.id.web_view)
    WebView webView;

    private String url;
    private String title;
    private String source;

    public static void start(Context context, String url, String title, String source) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        intent.putExtra("source", source);
        context.startActivity(intent);
    }

    @Override
    public int bringContentViewId() {
        return R.layout.activity_web;
    }

    @Override
    public void initIntent() {
        url = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");
        source = getIntent().getStringExtra("source");
    }

    @Override
    public void initViews() {
        setTitle(title == null ? "" : title);
        setBack(true);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the link here and returning true keeps navigation in this WebView
                // instead of handing it to another app.
                view.loadUrl(url);
                return true;
            }
        });
        // With no url extra, the view stays blank.
        if (url != null) {
            webView.loadUrl(url);
        }
    }

    @Override
    public void initConstants() {

    }

    @Override
    public void initEvents() {

    }

    @Override
    public void setupData() {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes through page history first; only when no history is left does the activity
        // handle the key.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected String statisticsPageName() {
        // Example: source null and title "Help" gives "Help"; when both are null, the name is
        // null.
        return source != null ? source : title;
    }
}
