/*
 * Loads the "url" extra into a WebView under the "title" extra. a(Bundle) applies settings and a
 * client that keeps link navigation in the same WebView, so its history fills and onBackPressed
 * can step back through it. Both the title-bar arrow and the system back key take that path.
 * onDestroy stops and destroys the WebView before the activity goes.
 */
package com.zalredor.saidthetree.mvp.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.h.a_2;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xstatecontroller.XStateController;

import com.zalredor.saidthetree.R;
import com.zalredor.saidthetree.utils.StringUtils;

/**
 * 网页
 * Shows the page at the "url" extra in a WebView under the "title" extra. Links open inside the
 * same WebView; back steps back through its history before closing the screen.
 */
public class WebActivity extends XActivity {

    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.contentLayout)
    XStateController contentLayout;
    @BindView(R.id.top_tv_title_middle)
    TextView topTvTitleMiddle;

    public static void start(Activity activity, String url, String title) {
        a_2.a(activity)
                .a(WebActivity.class)
                .a("url", url)
                .a("title", title)
                .a();
    }

    @Override
    public int a() {
        return R.layout.activity_web;
    }

    @Override
    public Object b() {
        return null;
    }

    @Override
    protected void k() {
        super.k();
        b.a(R.id.top_ll_parents).a();
    }

    @Override
    public void a(Bundle savedInstanceState) {
        String title = getIntent().getStringExtra("title");
        // A missing title leaves the bar empty instead of showing "null".
        topTvTitleMiddle.setText(StringUtils.isEmpty(title) ? "" : title);

        WebSettings settings = webView.getSettings();
        // Settings are applied before loadUrl, so the first page already loads with them.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Without a client, links would leave the app for the system browser.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the URL here and returning true keeps navigation in this view and adds
                // each page to its history.
                view.loadUrl(url);
                return true;
            }
        });

        String url = getIntent().getStringExtra("url");
        // With no url the WebView stays blank.
        if (!StringUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    @OnClick(R.id.top_iv_icon_left)
    public void onViewClicked() {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // After following two links, back goes back twice through history, and a third press
        // closes the screen.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            // stopLoading comes first, so a page still loading is halted before its WebView is
            // freed.
            webView.stopLoading();
            webView.destroy();
        }
        super.onDestroy();
    }
}
