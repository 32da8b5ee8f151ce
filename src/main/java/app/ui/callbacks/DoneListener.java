package app.ui.callbacks;

/**
 * the Done View Listener
 */
public interface DoneListener {
    /**
     * Called by EditorActionHandler for each accepted Go, Send, Done or Enter key-down.
     */
    void onDone();
}
