package initialise;

import android.content.Context;

import com.norrilor.serendipity.internal.servicelayer.enums.FrameworkInitialisationError;

/**
 * What the host hands to the framework's start: its context and the services to start once the
 * start has succeeded. The last start error is kept for the host to read.
 */
public final class InitialisationListener {

    /** The error of the last start that failed, or null. */
    public static volatile FrameworkInitialisationError lastError;

    public final Framework framework;

    public InitialisationListener(Context context, Runnable services) {
        this.framework = new Framework(context, new Thread(services, "framework-services"));
    }

    public static void onError(FrameworkInitialisationError error) {
        lastError = error;
    }

    /** The started framework: the application context and the thread that starts its services. */
    public static final class Framework {
        public final Context context;
        public final Thread manager;

        Framework(Context context, Thread manager) {
            this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
            this.manager = manager;
        }
    }
}
