/*
 * Routes navigation in XiaoJuWebView pages: each requested URL is loaded into the same view
 * through loadUrl and reported as handled by returning true.
 */
package app.gas.presenter;

import com.obriria.app.main.XiaoJuWebView;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public class InnerWebViewClient extends WebViewClient {
    public final XiaoJuWebView webView;

    public InnerWebViewClient(XiaoJuWebView webView) {
        this.webView = webView;
    }

    // 所有链接都在当前WebView中打开
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }
}
