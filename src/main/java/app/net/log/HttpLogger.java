/*
 * An HttpLoggingInterceptor logger that discards every message, so no HTTP traffic gets logged.
 */
package app.net.log;

import androidx.annotation.NonNull;

import okhttp3.logging.HttpLoggingInterceptor;

public class HttpLogger implements HttpLoggingInterceptor.Logger{
    @Override
    public void log(@NonNull String message) {
        //do NOT log now
    }
}
