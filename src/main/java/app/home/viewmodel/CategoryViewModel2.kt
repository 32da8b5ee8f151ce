/*
 * Shows a category's title, image, colour and selection state, and toggles that selection on
 * click, telling the attached CategoryItemListener which way it flipped.
 */
package app.home.viewmodel

import androidx.lifecycle.MutableLiveData
import app.base3.BaseViewModel
import ie.dalmetix.core.model.categories.CategoryItem
import app.log2.LogHelper

class CategoryViewModel2 : BaseViewModel() {

    lateinit var categoryItem: CategoryItem

    val title = MutableLiveData<String?>()
    val imageUrl = MutableLiveData<String?>()
    val color = MutableLiveData<String?>()
    var selected = MutableLiveData<Boolean>()

    fun init(categoryItem: CategoryItem) {
        this.categoryItem = categoryItem
        title.value = categoryItem.title
        imageUrl.value = categoryItem.imageUrl
        // Uses the item's own LiveData, so flips made in onClick reach observers of selected;
        // views must bind after init, because the earlier instance is replaced.
        selected = categoryItem.selected
        // For example, a colour of "1A2B3C" becomes "#1A2B3C".
        color.value = "#${categoryItem.buttonBackgroundColour}"
    }

    fun onClick() {
        LogHelper.debug(this, "onClick()")
        if (categoryItem.selected.value == true) {
            categoryItem.selected.value = false
            (view as CategoryItemListener?)?.onDeselect(categoryItem)
        } else {
            categoryItem.selected.value = true
            (view as CategoryItemListener?)?.onSelect(categoryItem)
        }
    }
}
