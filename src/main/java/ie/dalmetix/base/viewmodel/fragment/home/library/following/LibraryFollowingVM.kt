/*
 * Exposes the repository's followed-series LiveData; init replaces the placeholder object, so
 * observers must attach after init to receive updates.
 */
package ie.dalmetix.base.viewmodel.fragment.home.library.following

import androidx.lifecycle.MutableLiveData

import app.base3.BaseViewModel

import ie.dalmetix.base.model.navigator.Navigator
import ie.dalmetix.core.model.series.SeriesRepo

class LibraryFollowingVM : BaseViewModel() {
    lateinit var navigator: Navigator
    var series: MutableLiveData<*> = MutableLiveData<Any?>()

    fun init(seriesRepo: SeriesRepo) {
        series = seriesRepo.following
    }
}
