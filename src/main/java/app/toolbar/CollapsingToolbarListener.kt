package app.toolbar

import androidx.lifecycle.ViewModel
import app.base3.ViewBinder
import ie.dalmetix.core.model.streams.StreamItem

/** A page under a collapsing toolbar: it binds its view model, closes, and plays a picked stream. */
interface CollapsingToolbarListener<T : ViewModel> : ViewBinder<T> {
    fun onClose()
    fun onPlay(streamItem: StreamItem)
}
