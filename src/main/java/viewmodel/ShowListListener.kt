package viewmodel

import ie.dalmetix.core.model.shows.ShowItem

/** A feed row of shows that opens the show tapped in it. */
interface ShowListListener {
    fun onShow(showItem: ShowItem)
}
