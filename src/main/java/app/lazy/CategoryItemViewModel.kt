/*
 * Exposes one category's title, image URL and optional background colour as LiveData that init
 * sets, and on click navigates to the stored CategoryItem.
 */
package app.lazy

import androidx.compose.ui.graphics.Color
import androidx.lifecycle.MutableLiveData
import app.theme.getColor
import ie.dalmetix.base.model.navigator.Navigator
import ie.dalmetix.base.viewmodel.ComposedViewModel
import ie.dalmetix.core.model.categories.CategoryItem

class CategoryItemViewModel : ComposedViewModel() {

    var title = MutableLiveData<String>()
    var imageUrl = MutableLiveData<String>()
    var backgroundColor = MutableLiveData<Color?>()

    private var categoryItem: CategoryItem? = null

    lateinit var navigator: Navigator

    fun init(categoryItem: CategoryItem) {
        title.value = categoryItem.title
        imageUrl.value = categoryItem.imageUrl
        backgroundColor.value = categoryItem.buttonBackgroundColour?.let { it.getColor() }
        this.categoryItem = categoryItem
    }

    fun onClick() {
        // navigator must be assigned before this call, and before init the item passed here is
        // null.
        navigator.navigateTo(item = categoryItem)
    }
}
