/*
 * Sorts PayOrder newest first by created_at, swapping Integer.compare's arguments.
 */
package app.callback;

import app.bean.PayOrder;

import java.util.Comparator;

public class CreatedAtDescComparator implements Comparator<PayOrder> {
    public int compare(PayOrder first, PayOrder second) {
        return Integer.compare(second.getCreated_at(), first.getCreated_at());
    }
}
