package app.home.viewmodel

import ie.dalmetix.core.model.misc.TitleItem

/** A view that acts on a section title's tap and its filter, sort and notification options. */
interface TitleOptionsListener {
    fun onClick(titleItem: TitleItem)
    fun onFilterByDate(titleItem: TitleItem)
    fun onFilterSort(titleItem: TitleItem)
    fun onNotification(titleItem: TitleItem)
}
