package app.databinding

import androidx.lifecycle.MutableLiveData
import app.config.AppSettings
import app.base3.BaseViewModel

/*
 * Exposes the app id, e.g. for use in XML layouts via data binding.
 * */
open class AppIdViewModel : BaseViewModel() {

    var appId: MutableLiveData<String> = MutableLiveData("")

    fun init() {
        // Holds an empty id until init() runs, so bindings read before then see it rather than the
        // configured value.
        appId.value = AppSettings.apiParam
    }
}
