package app.ui.callbacks;

// controls a web view
public interface WebViewController {
    void init();

    /**
     * Counterpart to init; the interface itself fixes no call order between them.
     */
    void clearDown();

    void loadUrl(String url);

    /**
     * goes to the previous web view page if one is available
     */
    void goBack();

    /**
     * goes to the next web view page if one is available
     */
    void goForward();

    /**
     * reloads the web view page if one is available
     */
    void reload();
}
