package app.net;

/**
 * Bounds the requests a presenter sends again after a 5008 answer: three at most, then the next
 * 5008 goes on as any other code and the count starts over.
 */
public class RetryLimit {
    private int retried;

    public boolean mayRetry() {
        if (retried < 3) {
            retried++;
            return true;
        }
        retried = 0;
        return false;
    }
}
