package app.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.IOException;
import java.net.SocketTimeoutException;

import app.net.context.AppContextProvider;
import app.net.context.ContextProvider;
import n.h0;
import n.l0.h.f;
import n.z;

/**
 * Fails fast with NetworkException before the chain runs if no network reports CONNECTED, so
 * callers see no socket error in that case.
 */
public class NetworkInterceptor implements z{

    public ContextProvider contextProvider;

    public NetworkInterceptor(ContextProvider contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public h0 a(z.a chain) throws IOException {
        // check the network state
        ConnectivityManager connectivityManager = (ConnectivityManager)((AppContextProvider)contextProvider).appContext
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        boolean isConnected = false;
        if (connectivityManager != null) {
            NetworkInfo[] netInfos = connectivityManager.getAllNetworkInfo();
            if (netInfos != null && netInfos.length > 0) {
                for (int i=0; i < netInfos.length; ++i) {
                    // One connected network of any type is enough; the loop stops at the first
                    // match.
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
        // A SocketTimeoutException is retried exactly once; a second timeout propagates to the
        // caller.
        try {
            return ((f)chain).a(((f)chain).e);
        } catch (SocketTimeoutException e) {
            // retry once after a timeout
            return ((f)chain).a(((f)chain).e);
        }
    }
}
