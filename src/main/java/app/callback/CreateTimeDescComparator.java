/*
 * Sorts OrderInfo newest first by create time, without subtraction overflow.
 */
package app.callback;

import app.bean.OrderInfo;

import java.util.Comparator;

public class CreateTimeDescComparator implements Comparator<OrderInfo> {
    public int compare(OrderInfo first, OrderInfo second) {
        // Arguments swapped: times 5 and 9 put 9 first.
        return Integer.compare(second.getCreate_time(), first.getCreate_time());
    }
}
