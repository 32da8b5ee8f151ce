package viewmodel

import app.base3.ViewBinder
import app.home.viewmodel.TitleViewModel
import ie.dalmetix.core.model.misc.TitleItem

/**
 * The view of an editable section title: hears a tap on its title.
 */
interface TitleItemListener : ViewBinder<TitleViewModel> {
    fun onClick(titleItem: TitleItem)
}
