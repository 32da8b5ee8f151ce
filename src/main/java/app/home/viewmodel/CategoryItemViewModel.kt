/*
 * init must run before onClick, which hands on the lateinit categoryItem; the three LiveData
 * fields are set once from the item.
 */
package app.home.viewmodel

import androidx.lifecycle.MutableLiveData
import app.base3.BaseViewModel
import app.log2.LogHelper
import ie.dalmetix.core.model.categories.CategoryItem

/**
 * A podcast category tile: its title, image and button colour; a tap picks the category.
 */
class CategoryItemViewModel : BaseViewModel() {

    lateinit var categoryItem: CategoryItem

    @JvmField val title = MutableLiveData<String?>()
    @JvmField val imageUrl = MutableLiveData<String?>()
    @JvmField val color = MutableLiveData<String?>()

    fun init(categoryItem: CategoryItem) {
        this.categoryItem = categoryItem
        title.value = categoryItem.title
        imageUrl.value = categoryItem.imageUrl
        // Prefixes '#' to the stored colour, so 'FF0000' becomes '#FF0000'.
        color.value = "#${categoryItem.buttonBackgroundColour}"
    }

    fun onClick() {
        // With no view attached nothing is reported; a view that is not Bindable makes the cast
        // throw.
        LogHelper.debug(this, "onClick()")
        (view as Bindable<*>?)?.onSelect(categoryItem)
    }
}
