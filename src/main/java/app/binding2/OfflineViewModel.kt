/*
 * Holds a title and body text as observable values and pushes itself to the base class's view,
 * which can also be asked to close.
 */
package app.binding2

import androidx.lifecycle.MutableLiveData
import app.base3.BaseViewModel

class OfflineViewModel: BaseViewModel() {

    var title = MutableLiveData<String>()
    var copy = MutableLiveData<String>()

    fun close() {
        (view as BindableCloseable?)?.close()
    }

    fun init(title: String, copy: String) {
        this.title.value = title
        this.copy.value = copy

        (view as BindableCloseable?)?.bindData(this)
    }
}
