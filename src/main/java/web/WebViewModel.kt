/*
 * Exposes a WebView's loading progress as LiveData for BrowserView. ProgressChromeClient copies
 * each progress report into progress and sets showProgress from it.
 */
package web

import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.lifecycle.MutableLiveData
import app.base3.BaseViewModel
import app.log2.LogHelper

class WebViewModel : BaseViewModel() {

    var showProgress: MutableLiveData<Boolean> =  MutableLiveData(false)
    var progress: MutableLiveData<Int> =  MutableLiveData(0)

    inner class ProgressChromeClient : WebChromeClient() {
        override fun onProgressChanged(view: WebView, newProgress: Int) {
            progress.value = newProgress
            // Both 0 and 100 hide the indicator, so a page that has not started or has finished
            // shows no bar.
            showProgress.value = (newProgress >= 1 && newProgress < 100)
        }
    }

    var client = ProgressChromeClient()

    /**
     * Resets both values before binding, so a reused model starts with no bar.
     */
    fun init() {
        showProgress.value = false
        progress.value = 0
        (view as BrowserView?)?.bindData(this)
    }

    fun close() {
        LogHelper.debug(this, "close()")
        (view as BrowserView?)?.close()
    }
}
