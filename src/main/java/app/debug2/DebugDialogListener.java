/*
 * Callback pair for reacting to a debug dialog being cancelled or dismissed.
 */
package app.debug2;

public interface DebugDialogListener {
    void onDebugDialogCancel();

    void onDebugDialogDismissed();
}
