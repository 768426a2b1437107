/*
 * Offers shared running and success instances; the constructor stores nothing, so instances differ
 * only by reference.
 */
package app.net;

public class TaskState {
    public enum Phase {
        RUNNING,
        SUCCESS,
        FAILED;
    }

    public TaskState(Phase phase) {
    }

    public static final TaskState running = new TaskState(Phase.RUNNING);

    public static final TaskState success = new TaskState(Phase.SUCCESS);
}
