package app.web

import androidx.lifecycle.MutableLiveData
import app.base3.BaseViewModel

/**
 * The in-app web page: the address the page's web view loads, and whether it is still loading.
 */
class WebViewModel : BaseViewModel() {

    val pageUrl = MutableLiveData<String>()
    val loading = MutableLiveData(false)

    fun init(url: String) {
        pageUrl.value = url
        loading.value = url.isNotEmpty()
        (view as? WebPageView)?.bindData(this)
    }
}
