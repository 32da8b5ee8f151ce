package app.startup;

/**
 * Status callback for framework startup results, typed by the status it reports.
 */
public interface StartupStatusCallback<T> {
    void onCompleteWithStatus(T status);
}
