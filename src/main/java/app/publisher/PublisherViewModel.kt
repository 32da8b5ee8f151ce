/*
 * Exposes a publisher's title, image URL and brand accent colour as LiveData for display, and
 * sends the stored publisher to the navigator on click. init should run before onClick, otherwise
 * onClick passes null to navigateTo.
 */
package app.publisher

import androidx.compose.ui.graphics.Color
import androidx.lifecycle.MutableLiveData
import app.theme.getColor
import ie.dalmetix.base.model.navigator.Navigator
import ie.dalmetix.base.viewmodel.ComposedViewModel
import ie.dalmetix.core.model.publishers.PublisherItem

class PublisherViewModel : ComposedViewModel() {

    private var publisherItem: PublisherItem? = null
    /**
     * Must be assigned before onClick is called, since reading an unset lateinit property throws.
     */
    lateinit var navigator: Navigator

    var title: MutableLiveData<String> = MutableLiveData()
    var imageUrl: MutableLiveData<String> = MutableLiveData()
    var backgroundColor: MutableLiveData<Color> = MutableLiveData()

    fun init(publisher: PublisherItem) {
        title.value = publisher.title
        imageUrl.value = publisher.imageUrl
        backgroundColor.value = publisher.brandAccent.getColor()
        publisherItem = publisher
    }

    fun onClick() {
        navigator.navigateTo(publisherItem)
    }
}
