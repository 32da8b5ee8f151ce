package app.home.viewmodel

import ie.dalmetix.core.model.shows.ShowItem

/** A view that opens a show row when it is tapped. */
interface ShowItemListener {
    fun onClick(showItem: ShowItem)
}
