package app.series3

import androidx.lifecycle.MutableLiveData
import ie.dalmetix.base.model.navigator.Navigator
import ie.dalmetix.base.viewmodel.ComposedViewModel
import ie.dalmetix.core.model.series.SeriesItem
import ie.dalmetix.core.model.series.SeriesRepo

class LibraryFollowingViewModel : ComposedViewModel() {

    lateinit var navigator:Navigator


    var series: MutableLiveData<ArrayList<SeriesItem>?> = MutableLiveData()

    /**
     * Replaces the LiveData object. Observers attached earlier keep the old one, which stays empty.
     */
    fun init(seriesRepo: SeriesRepo) {
        series = seriesRepo.following
    }

}
