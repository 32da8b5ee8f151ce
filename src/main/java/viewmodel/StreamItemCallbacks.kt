package viewmodel

import ie.dalmetix.core.model.streams.StreamItem

/** Hears a stream row being tapped; the streams list's row holder hands the tap to its listener. */
interface StreamItemCallbacks {
    fun onClick(streamItem: StreamItem)
}
