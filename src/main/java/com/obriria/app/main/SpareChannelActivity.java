/*
 * Loads the URL from the extra_banner_url extra in a WebView, or hides the WebView and shows the
 * empty notice view when that extra is null or empty.
 */
package com.obriria.app.main;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.obriria.app.R;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * The page of a banner ("extra_banner_url"); opened without one (the reserve tab) it shows a plain
 * notice.
 */
public class SpareChannelActivity extends AppCompatActivity {

    public WebView mWebView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_page);
        mWebView = findViewById(R.id.web_view);
        String url = getIntent().getStringExtra("extra_banner_url");
        // isEmpty covers both a missing extra and an empty string.
        if (TextUtils.isEmpty(url)) {
            mWebView.setVisibility(View.GONE);
            findViewById(R.id.web_empty).setVisibility(View.VISIBLE);
        } else {
            mWebView.getSettings().setJavaScriptEnabled(true);
            // A plain WebViewClient keeps the links the page follows inside this WebView.
            mWebView.setWebViewClient(new WebViewClient());
            mWebView.loadUrl(url);
        }
    }
}
