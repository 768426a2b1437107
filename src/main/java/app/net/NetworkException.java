/*
 * Signals that there is no network connection; as an IOException, an OkHttp interceptor can throw
 * it and callers catch it as an I/O failure.
 */
package app.net;

import java.io.IOException;

public class NetworkException extends IOException {
    public NetworkException() {
        super();
    }

    public NetworkException(String message) {
        super(message);
    }

    public NetworkException(String message, Throwable cause) {
        super(message, cause);
    }

    public NetworkException(Throwable cause) {
        super(cause);
    }
}
