/*
 * Concrete MainThreadExecutor: disk work goes to a fixed pool of four threads from
 * NamedThreadFactory type 0, and main-thread posts go through a single Handler on the main Looper,
 * created on the first post.
 */
package app.executors;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import androidx.core.view.p_2;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AppExecutors extends MainThreadExecutor {
    public final ExecutorService diskIO;
    public final Object lock = new Object();

    /**
     * volatile so that the double-checked creation in postToMainThread publishes a fully built
     * Handler to other threads.
     */
    public volatile Handler mainHandler;

    public AppExecutors() {
        super(0);
        diskIO = Executors.newFixedThreadPool(4, new NamedThreadFactory(0));
    }

    @Override
    public final void executeOnDiskIO(Runnable runnable) {
        diskIO.execute(runnable);
    }

    @Override
    public final boolean isMainThread() {
        return Looper.getMainLooper().getThread() == Thread.currentThread();
    }

    @Override
    public final void postToMainThread(Runnable runnable) {
        // The outer check avoids taking the lock once the handler exists; the inner one, under the
        // lock, stops two racing threads from each creating one.
        if (mainHandler == null) {
            synchronized (lock) {
                if (mainHandler == null) {
                    mainHandler = createHandler(Looper.getMainLooper());
                }
            }
        }
        mainHandler.post(runnable);
    }

    /**
     * Compatibility helper to use async Handler constructor on old versions.
     */
    public static Handler createHandler(Looper looper) {
        // API 28 and above delegate to p_2.f; below that, the (Looper, Callback, boolean)
        // constructor is tried by reflection with true as its last argument, and any reflective
        // failure falls through to a plain Handler.
        if (Build.VERSION.SDK_INT >= 28) {
            return p_2.f(looper);
        } else {
            try {
                final Constructor<Handler> constructor = Handler.class.getDeclaredConstructor(Looper.class, Handler.Callback.class, boolean.class);
                return constructor.newInstance(looper, null, true);
            } catch (IllegalAccessException | InstantiationException | NoSuchMethodException e) {
                // ignored
            } catch (InvocationTargetException e) {
                // ignored
            }
            // Fall back to a regular handler
            return new Handler(looper);
        }
    }
}
