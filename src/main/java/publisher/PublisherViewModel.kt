/*
 * Holds the publisher list for observation. init swaps in the repository's LiveData, so observers
 * must subscribe after init.
 */
package publisher

import androidx.lifecycle.MutableLiveData
import ie.dalmetix.base.model.navigator.Navigator
import ie.dalmetix.base.viewmodel.ComposedViewModel
import ie.dalmetix.core.model.publishers.PublisherItem
import ie.dalmetix.core.model.publishers.PublisherRepo

class PublisherViewModel : ComposedViewModel() {

    var publishers: MutableLiveData<List<PublisherItem>> = MutableLiveData()

    /**
     * Must be set before its first read, or the access throws.
     */
    lateinit var navigator: Navigator


    fun init(publisherRepo: PublisherRepo) {
        publishers= publisherRepo.publisherItems
    }

}
