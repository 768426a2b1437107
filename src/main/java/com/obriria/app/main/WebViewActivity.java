/*
 * Builds an order-page URL from the intent's extras and loads it in a JavaScript-enabled WebView.
 * The channel id, gas id and gun always go into the query. The platform code and the auth code are
 * each added only when their extra is present.
 */
package com.obriria.app.main;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.obriria.app.R;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * The fuel platform's order page for a station and nozzle: channel id, gas id and gun come as
 * extras, together with the platform code (API type 1) or the auth code (API type 2).
 */
public class WebViewActivity extends AppCompatActivity {

    public WebView mWebView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_page);
        mWebView = findViewById(R.id.web_view);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setWebViewClient(new WebViewClient());

        Intent intent = getIntent();
        // The base can be replaced through the system property obriria.mcs.url. Because h5/order
        // is appended as plain text, a replacement base must end with a slash.
        Uri.Builder builder = Uri.parse(System.getProperty("obriria.mcs.url", "https://mcs.czb365.com/services/v3/") + "h5/order").buildUpon();
        builder.appendQueryParameter("platformType", intent.getStringExtra("extra_channel_id"));
        // Only a code that is present is added, so a request carrying a platform code has no
        // authCode parameter, and the reverse.
        if (intent.getStringExtra("extra_platform_code") != null) {
            builder.appendQueryParameter("platformCode", intent.getStringExtra("extra_platform_code"));
        }
        if (intent.getStringExtra("extra_auth_code") != null) {
            builder.appendQueryParameter("authCode", intent.getStringExtra("extra_auth_code"));
        }
        // appendQueryParameter encodes each value, so ids containing reserved characters still
        // reach the page intact.
        builder.appendQueryParameter("gasId", intent.getStringExtra("extra_gas_id"));
        builder.appendQueryParameter("gunNo", intent.getStringExtra("extra_gun"));
        mWebView.loadUrl(builder.build().toString());
    }
}
