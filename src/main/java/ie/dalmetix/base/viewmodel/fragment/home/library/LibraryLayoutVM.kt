/*
 * Keeps a flag for whether the library layout shows downloads, false until init copies in the
 * caller's value.
 */
package ie.dalmetix.base.viewmodel.fragment.home.library

import androidx.lifecycle.MutableLiveData

import app.base3.BaseViewModel

import ie.dalmetix.base.model.navigator.Navigator

class LibraryLayoutVM : BaseViewModel() {
    lateinit var navigator: Navigator
    var showDownloads: MutableLiveData<Boolean> = MutableLiveData(false)

    fun init(showDownloads: Boolean){
        // Assigning value must happen on the main thread.
        this.showDownloads.value = showDownloads
    }
}
