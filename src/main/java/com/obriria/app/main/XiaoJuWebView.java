/*
 * Loads a station's H5 page in a JavaScript-enabled WebView, using a ProgressWebViewClient built
 * around this activity.
 */
package com.obriria.app.main;

import android.os.Bundle;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.obriria.app.R;
import com.tencent.smtt.sdk.WebView;

import app.gas.presenter.ProgressWebViewClient;

/**
 * The H5 page of a 小桔 ("extra_xiaoju_h5_url") or e加油 ("extra_yijiayou_h5_url") station, with a
 * progress bar while a page loads.
 */
public class XiaoJuWebView extends AppCompatActivity {

    public WebView mWebView;
    public ProgressBar mProgressBar;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_page);
        mWebView = findViewById(R.id.web_view);
        mProgressBar = findViewById(R.id.web_progress);
        mWebView.getSettings().setJavaScriptEnabled(true);
        // The client gets the activity itself, not just the WebView, so it can reach mProgressBar.
        mWebView.setWebViewClient(new ProgressWebViewClient(this));
        String url = getIntent().getStringExtra("extra_xiaoju_h5_url");
        // The extra_xiaoju_h5_url extra wins when both are set; extra_yijiayou_h5_url is read only
        // when the first is absent.
        if (url == null) {
            url = getIntent().getStringExtra("extra_yijiayou_h5_url");
        }
        mWebView.loadUrl(url);
    }
}
