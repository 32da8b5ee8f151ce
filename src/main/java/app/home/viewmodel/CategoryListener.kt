package app.home.viewmodel

import ie.dalmetix.core.model.categories.CategoryItem

/**
 * Hears a category picked from a podcast category list.
 */
interface CategoryListener {
    fun onCategory(categoryItem: CategoryItem)
}
