package app.net.log;

import androidx.annotation.NonNull;

import n.m0.b;

/**
 * Discards every message, so attaching this logger prints nothing.
 */
public class HttpLogger implements b.b_2{
    @Override
    public void a(@NonNull String message) {
        //do NOT log now
    }
}
