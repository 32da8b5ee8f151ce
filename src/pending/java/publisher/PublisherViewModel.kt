package publisher

import androidx.lifecycle.j0_2
import ie.dalmetix.base.model.navigator.Navigator
import ie.dalmetix.base.viewmodel.ComposedViewModel
import ie.dalmetix.core.model.publishers.PublisherRepo

class PublisherViewModel : ComposedViewModel() {

    /**
     * Placeholder value until init replaces it with the repository's items.
     */
    var publishers: j0_2 = j0_2(0)

    lateinit var navigator: Navigator


    fun init(publisherRepo: PublisherRepo) {
        publishers= publisherRepo.publisherItems
    }

}
