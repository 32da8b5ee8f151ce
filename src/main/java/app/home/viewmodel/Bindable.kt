package app.home.viewmodel

import androidx.lifecycle.ViewModel
import app.base3.ViewBinder
import ie.dalmetix.core.model.categories.CategoryItem

/**
 * A category tile's view: binds the tile's view model and hears its category picked.
 */
interface Bindable<T : ViewModel> : ViewBinder<T> {
    fun onSelect(categoryItem: CategoryItem)
}
