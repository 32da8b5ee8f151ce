/*
 * Holds web view content and load state as LiveData and relays navigation to attached controls.
 * DefaultWebCallback fills in controls and the loading and error flags once the view attaches. The
 * init methods set the content and reset both flags. Each navigation method does nothing until
 * controls are attached.
 */
package webview

import androidx.lifecycle.MutableLiveData
import app.base3.BaseViewModel
import app.base3.ViewBinder
import app.ui.callbacks.WebUrlState
import app.ui.callbacks.WebViewController as WebViewControls

class WebViewModel : BaseViewModel() {

    val html = MutableLiveData<String>()
    val webUrl = MutableLiveData<String>()
    val loading = MutableLiveData<Boolean>()
    val error = MutableLiveData<Boolean>()

    var controls: WebViewControls? = null
    var callback: WebUrlState? = DefaultWebCallback(this)

    override
    /**
     * Releases the controls' resources and drops the callback; the controls reference itself stays
     * set.
     */
    fun clearDown() {
        controls?.clearDown()
        callback = null
    }

    @Deprecated("Use initWithUrl")
    fun init(webUrl: String, listener: WebViewListener? = null) {
        // Unlike initWithUrl, this also binds the model to the view when that view is a
        // ViewBinder.
        this.webUrl.value = webUrl
        this.error.value = false
        this.loading.value = false
        (view as? ViewBinder<WebViewModel>)?.bindData(this)
    }

    fun initWithHtml(html: String, listener: WebViewListener? = null) {
        this.html.value = html
        this.error.value = false
        this.loading.value = false
    }

    fun initWithUrl(webUrl: String, listener: WebViewListener? = null) {
        this.webUrl.value = webUrl
        this.error.value = false
        this.loading.value = false
    }

    fun loadUrl(url: String) {
        controls?.loadUrl(url)
    }

    fun goBack() {
        controls?.goBack()
    }

    fun goForward() {
        controls?.goForward()
    }

    fun reload() {
        controls?.reload()
    }

    fun home() {
        // Returns to the configured webUrl; nothing happens if it was never set.
        webUrl.value?.let {
            controls?.loadUrl(it)
        }
    }

}
