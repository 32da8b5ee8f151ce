/*
 * Reports uncaught exceptions to the ServiceController's logger, tagged with the thread name given
 * at construction.
 */
package app.measurement;

public final class CrashHandler implements Thread.UncaughtExceptionHandler {
    public final ServiceController host;
    public final String threadName;

    public CrashHandler(ServiceController host, String threadName) {
        this.host = host;
        this.threadName = threadName;
    }

    @Override
    public final synchronized void uncaughtException(Thread thread, Throwable throwable) {
        host.getLogger().logSink.log(threadName, throwable);
    }
}
