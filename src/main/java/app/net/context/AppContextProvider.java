/*
 * Wraps the application Context taken from whichever Context is given, for NetworkInterceptor's
 * connectivity check.
 */
package app.net.context;

import android.content.Context;

public class AppContextProvider implements ContextProvider {

    public final Context appContext;

    public AppContextProvider(Context context) {
        appContext = context.getApplicationContext();
    }
}
