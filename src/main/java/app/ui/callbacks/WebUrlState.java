/*
 * Callbacks for a web view host covering controller attachment, load state, page start and finish,
 * and URL override.
 */
package app.ui.callbacks;

public interface WebUrlState {

    // web view callbacks
    void onAttached(WebViewController controller);

    void onLoading();

    void onLoaded();

    void onLoadError();

    void onPageStarted(String url);

    void onPageFinished(String url);

    boolean shouldOverrideUrlLoading(String url);
}
