/*
 * Optional web view event hooks; every method defaults to doing nothing, and
 * shouldOverrideUrlLoading defaults to false.
 */
package webview

import app.ui.callbacks.WebViewController as WebViewControls

interface WebViewListener {
    fun onLoading() {

    }

    fun onLoaded() {

    }

    fun onLoadError() {

    }

    fun onAttached(controls: WebViewControls) {

    }

    fun shouldOverrideUrlLoading(url: String?): Boolean {
        return false
    }

}
