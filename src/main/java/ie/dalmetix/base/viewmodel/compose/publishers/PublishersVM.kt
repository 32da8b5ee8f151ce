/*
 * Exposes the repository's publisher LiveData: init swaps in the repository's object itself, so
 * observers must attach after init to see its updates.
 */
package ie.dalmetix.base.viewmodel.compose.publishers

import androidx.lifecycle.MutableLiveData

import app.base3.BaseViewModel

import ie.dalmetix.base.model.navigator.Navigator
import ie.dalmetix.core.model.publishers.PublisherRepo

class PublishersVM : BaseViewModel() {
    lateinit var navigator: Navigator
    var publishers: MutableLiveData<*> = MutableLiveData<Any?>()

    fun init(publisherRepo: PublisherRepo) {
        publishers = publisherRepo.publisherItems
    }
}
