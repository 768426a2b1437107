/*
 * Checks before each OkHttp request that some network interface reports CONNECTED, and fails with
 * NetworkException when none does. Otherwise it forwards the request, and sends it a second time
 * when the first attempt times out.
 */
package app.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.IOException;
import java.net.SocketTimeoutException;

import app.net.context.AppContextProvider;
import app.net.context.ContextProvider;
import okhttp3.Interceptor;
import okhttp3.Response;

public class NetworkInterceptor implements Interceptor{

    /**
     * Must be an AppContextProvider, because intercept casts it; any other implementation throws
     * ClassCastException.
     */
    public ContextProvider contextProvider;

    public NetworkInterceptor(ContextProvider contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        // check the network state
        ConnectivityManager connectivityManager = (ConnectivityManager)((AppContextProvider)contextProvider).appContext
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Stays false when the ConnectivityManager or its network list is missing or empty, so the
        // request is then rejected.
        boolean isConnected = false;
        if (connectivityManager != null) {
            NetworkInfo[] netInfos = connectivityManager.getAllNetworkInfo();
            if (netInfos != null && netInfos.length > 0) {
                for (int i=0; i < netInfos.length; ++i) {
                    if (netInfos[i].getState() == NetworkInfo.State.CONNECTED) {
                        isConnected = true;
                        break;
                    }
                }
            }
        }
        if (!isConnected) {
            throw new NetworkException("手机无网络连接,请检查网络");
        }
        try {
            // A second SocketTimeoutException, or any other IOException, propagates to the caller.
            return chain.proceed(chain.request());
        } catch (SocketTimeoutException e) {
            // retry once after a timeout
            return chain.proceed(chain.request());
        }
    }
}
