/*
 * Closes a resource at the end of a use block while keeping the first error primary. A null
 * resource is ignored. When an earlier throwable exists, the close goes through ResourceCloser,
 * and any failure from that close is passed to b0.b together with the earlier error instead of
 * being thrown. Without an earlier error the resource's close method is called directly, and any
 * exception it throws reaches the caller.
 */
package closeable;

import android.content.res.TypedArray;
import android.media.MediaDrm;
import android.media.MediaMetadataRetriever;

import com.facebook.login.b0;

import closing.ResourceCloser;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.TimeUnit;

public abstract class CloseablesKt
{
    // Annotation holder generated for the AutoCloseable declaration.
    public static void AutoCloseable$annotations() {
    }

    /**
     * The parameter type is AutoCloseable, so a non-null argument always passes the instanceof
     * AutoCloseable check and is closed directly.
     */
    public static final void closeFinally(final AutoCloseable autoCloseable, final Throwable t) throws Exception {
        if (autoCloseable == null) {
            return;
        }
        // Catching Throwable here means a failing close never replaces t; only t stays the error
        // the caller deals with.
        if (t != null) {
            try {
                ResourceCloser.close(autoCloseable);
            }
            catch (Throwable closeError) {
                b0.b(t, closeError);
            }
            return;
        }
        if (autoCloseable instanceof AutoCloseable) {
            autoCloseable.close();
        }
        else if (autoCloseable instanceof ExecutorService) {
            final ExecutorService executorService = (ExecutorService)autoCloseable;
            if (executorService == ForkJoinPool.commonPool()) {
                return;
            }
            if (executorService.isTerminated()) {
                return;
            }
            executorService.shutdown();
            int n = 0;
            while (true) {
                try {
                    if (!executorService.awaitTermination(1L, TimeUnit.DAYS)) {
                        continue;
                    }
                    if (n != 0) {
                        Thread.currentThread().interrupt();
                    }
                }
                catch (InterruptedException ex) {
                    if (n != 0) {
                        continue;
                    }
                    executorService.shutdownNow();
                    n = 1;
                    continue;
                }
                break;
            }
        }
        else if (autoCloseable instanceof TypedArray) {
            ((TypedArray)autoCloseable).recycle();
        }
        else if (autoCloseable instanceof MediaMetadataRetriever) {
            ((MediaMetadataRetriever)autoCloseable).release();
        }
        else {
            if (!(autoCloseable instanceof MediaDrm)) {
                throw new IllegalArgumentException();
            }
            ((MediaDrm)autoCloseable).release();
        }
    }
}
