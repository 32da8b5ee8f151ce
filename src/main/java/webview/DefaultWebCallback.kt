/*
 * Forwards web view events into a WebViewModel. Attaching stores the controls and initializes
 * them, load events flip its loading and error LiveData, and URL overriding keeps navigation on
 * the model's webUrl.
 */
package webview

import app.ui.callbacks.WebUrlState
import app.ui.callbacks.WebViewController as WebViewControls

class DefaultWebCallback(private val viewModel: WebViewModel) : WebUrlState {

    override
    fun onAttached(controls: WebViewControls) {
        viewModel.controls = controls
        controls.init()
    }

    override
    fun onLoading() {
        // Clearing error on each new load keeps a previous failure from showing while the page
        // retries.
        viewModel.error.value = false
        viewModel.loading.value = true
    }

    override
    fun onLoaded() {
        viewModel.loading.value = false
    }

    override
    fun onLoadError() {
        viewModel.error.value = true
    }

    override
    fun onPageStarted(url: String?) {

    }

    override
    fun onPageFinished(url: String?) {

    }

    override
    fun shouldOverrideUrlLoading(url: String?): Boolean {

        // Only the configured web URL is loaded in place; any other URL is overridden
        when {
            // A null url with an unset webUrl counts as equal, so it loads in place.
            url != viewModel.webUrl.value -> {
                return true
            }
            else -> {
                return false
            }
        }
    }

}
