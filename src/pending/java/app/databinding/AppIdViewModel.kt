package app.databinding

import androidx.lifecycle.MutableLiveData
import app.config.AppSettings
import app.base3.BaseViewModel

/*
 * Exposes the app id, e.g. for use in XML layouts via data binding.
 * */
open class AppIdViewModel : BaseViewModel() {

    var appId: MutableLiveData<Int> = MutableLiveData(0)

    fun init() {
        // Holds 0 until init() runs, so bindings read before then see 0 rather than the configured
        // value.
        appId.value = AppSettings.getApiParam()
    }
}
