package app.home.viewmodel

import ie.dalmetix.core.model.misc.ButtonItem

/** A view that acts on a feed button when it is tapped. */
interface ButtonListener {
    fun onClick(buttonItem: ButtonItem)
}
