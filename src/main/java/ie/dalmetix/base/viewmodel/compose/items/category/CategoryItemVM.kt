package ie.dalmetix.base.viewmodel.compose.items.category

import androidx.compose.ui.graphics.Color
import androidx.lifecycle.MutableLiveData

import app.base3.BaseViewModel

import ie.dalmetix.base.model.navigator.Navigator
import ie.dalmetix.core.model.categories.CategoryItem

import app.theme.getColor

/**
 * Viewmodel for the [CategoryItem]
 * Extends the [BaseViewModel] class
 *
 */
class CategoryItemVM : BaseViewModel() {
    // region MEMBERS
    private var categoryItem: CategoryItem? = null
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
     * Initialises the viewmodel with the [categoryItem]
     *
     * @param categoryItem
     */
    fun init(categoryItem: CategoryItem) {
        title.value = categoryItem.title
        imageUrl.value = categoryItem.imageUrl
        // The colour stays null when the item has no button background colour.
        backgroundColor.value = categoryItem.buttonBackgroundColour?.getColor()
        // Stored last so onClick navigates with this item; onClick before init passes null to the
        // navigator.
        this.categoryItem = categoryItem
    }
    // endregion

    // region CLICKS
    fun onClick() {
        navigator.navigateTo(categoryItem)
    }
    // endregion
}
