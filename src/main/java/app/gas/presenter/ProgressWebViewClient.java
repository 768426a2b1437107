/*
 * Links page loading in XiaoJuWebView to its progress bar and a loading toast, and decides which
 * URLs stay in the web view. http and https links are left to the web view by returning false; any
 * other scheme is handed to the system in an ACTION_VIEW intent and reported as handled.
 */
package app.gas.presenter;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.ProgressBar;

import com.obriria.app.main.XiaoJuWebView;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import app.util.ToastUtil;

public class ProgressWebViewClient extends WebViewClient {
    public final XiaoJuWebView webView;

    public ProgressWebViewClient(XiaoJuWebView webView) {
        this.webView = webView;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // 加载完成
        webView.mProgressBar.setVisibility(View.GONE);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        ToastUtil.show(webView, "正在加载中...");
        // 加载开始
        if (webView.mProgressBar != null) {
            webView.mProgressBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // 重写此方法表明点击网页里面的链接还是在当前的webview里跳转，不跳到浏览器那边
        if (url.startsWith("http:") || url.startsWith("https:")) {
            return false;
        }

        // Otherwise allow the OS to handle things like tel, mailto, etc.
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            webView.startActivity(intent);
        } catch (Exception e) {
            // A failed hand-off is swallowed and the method still returns true, so the web view
            // does not try to load that URL either.
            String msg = " Exception is ==== >>> " + e;
        }
        return true;
    }
}
