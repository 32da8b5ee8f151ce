package app.install;

import android.content.Context;

import com.google.android.play.core.splitcompat.SplitCompat;

/**
 * Installs the app's on-demand feature code into a context once its base context is attached.
 */
public final class ContextInstaller {

    private ContextInstaller() {
    }

    public static boolean install(Context context) {
        return SplitCompat.install(context);
    }
}
