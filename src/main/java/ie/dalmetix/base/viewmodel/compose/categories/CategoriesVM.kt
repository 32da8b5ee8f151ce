package ie.dalmetix.base.viewmodel.compose.categories

import androidx.lifecycle.MutableLiveData

import ie.dalmetix.base.viewmodel.ComposedViewModel

import ie.dalmetix.base.model.navigator.Navigator
import ie.dalmetix.core.model.categories.CategoryItem
import ie.dalmetix.core.model.categories.CategoryRepo

/**
 * Viewmodel for the categories list.
 * Extends the [BaseViewModel] and is initialised with a [CategoryRepo]
 */
class CategoriesVM : ComposedViewModel() {
    // region NAVIGATION
    lateinit var navigator: Navigator
    // endregion

    // region PUBLIC MEMBERS
    var categories: MutableLiveData<List<CategoryItem>> = MutableLiveData()
    // endregion

    // region INIT
    /**
     * Initialises the viewmodel with the [categoryRepo]
     *
     * @param categoryRepo [CategoryRepo]
     */
    fun init(categoryRepo: CategoryRepo) {
        // Replaces the LiveData instance instead of setting its value, so anything observing the
        // earlier categories object before init is never updated.
        categories = categoryRepo.categoryItems
    }
    // endregion
}
