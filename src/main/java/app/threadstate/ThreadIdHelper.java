package app.threadstate;

/**
 * The id of the thread the caller runs on, the key ThreadLocalState holds values under.
 */
public final class ThreadIdHelper {

    private ThreadIdHelper() {
    }

    public static long currentThreadId() {
        return Thread.currentThread().getId();
    }
}
