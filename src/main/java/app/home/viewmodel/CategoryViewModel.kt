/*
 * Exposes a category's title as LiveData. categoryName stays empty until init copies the title
 * from the item given to the constructor.
 */
package app.home.viewmodel

import androidx.lifecycle.MutableLiveData
import app.base3.BaseViewModel
import ie.dalmetix.core.model.categories.CategoryItem

class CategoryViewModel(private val category: CategoryItem): BaseViewModel() {

    var categoryName = MutableLiveData<String>()

    fun init() {
        categoryName.value = category.title
    }

}
