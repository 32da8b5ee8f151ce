/*
 * Callbacks for the start of a user seek and for each progress value it reports.
 */
package app.ui.callbacks;

public interface SeekListener {
    void onUserStartChangedSeekProgress();
    void onUserChangedSeekProgress(int progress);
}
