/*
 * Gives a ModalView the category list from CategoryRepo, binding itself on init and passing close
 * requests on; each call is skipped when toType yields no ModalView.
 */
package app.modal

import app.base3.BaseViewModel
import app.unlike.toType
import ie.dalmetix.core.model.categories.CategoryRepo

class CategoriesPresenter : BaseViewModel() {

    var categories = CategoryRepo.categoryItems

    fun init() {
        view.toType<ModalView>()?.bindData(this)
    }

    fun close() {
        view.toType<ModalView>()?.close()
    }


}
