/*
 * Caches the main looper thread's id once, at class load; if that lookup throws, -1 is stored,
 * which matches no thread id.
 */
package app.threadstate;

import android.os.Looper;

public abstract class MainThreadHolder {
    public static final long mainThreadId;

    static {
        long mainThreadId1;
        try {
            mainThreadId1 = Looper.getMainLooper().getThread().getId();
        }
        catch (Exception ex) {
            mainThreadId1 = -1;
        }

        mainThreadId = mainThreadId1;
    }

    public static final long getMainThreadId() {
        return mainThreadId;
    }
}
