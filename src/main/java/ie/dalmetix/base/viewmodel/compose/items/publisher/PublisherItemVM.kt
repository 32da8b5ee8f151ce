package ie.dalmetix.base.viewmodel.compose.items.publisher

import androidx.compose.ui.graphics.Color
import androidx.lifecycle.MutableLiveData

import app.base3.BaseViewModel

import ie.dalmetix.base.model.navigator.Navigator
import ie.dalmetix.core.model.publishers.PublisherItem

import app.theme.getColor

class PublisherItemVM : BaseViewModel() {
    // region MEMBERS
    private var publisher: PublisherItem? = null
    /**
     * Must be assigned before onClick, or accessing it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var navigator: Navigator
    // endregion

    // region PUBLIC MEMBERS
    var title = MutableLiveData<String?>(null)
    var imageUrl = MutableLiveData<String?>(null)
    var backgroundColor = MutableLiveData<Color?>(null)
    // endregion

    // region INIT
    /**
     * Initialises the viewmodel with the [publisher]
     *
     * @param publisher [PublisherItem]
     */
    fun init(publisher: PublisherItem) {
        title.value = publisher.title
        imageUrl.value = publisher.imageUrl
        // Unlike the category item, the brand accent is not null-checked before conversion, so the
        // colour is always set.
        backgroundColor.value = publisher.brandAccent.getColor()
        // Kept for onClick; navigating before init passes null to the navigator.
        this.publisher = publisher
    }
    // endregion

    // region CLICK
    fun onClick() {
        navigator.navigateTo(publisher)
    }
    // endregion
}
