package app.toolbar

import androidx.lifecycle.MutableLiveData
import app.base3.ListenerViewModel
import ie.dalmetix.base.view.adapter.music.StreamClickListener
import ie.dalmetix.core.model.streams.StreamItem

/**
 * A list of streams under a collapsing toolbar: the toolbar's title, the streams, and the page's
 * close and play actions handed to its [listener].
 */
class CollapsingToolbarViewModel : ListenerViewModel(), StreamClickListener {

    val title = MutableLiveData<String>()
    val streamItems = MutableLiveData<List<StreamItem>>()

    var listener: CollapsingToolbarListener<CollapsingToolbarViewModel>? = null

    fun init(title: String?, streams: List<StreamItem>) {
        this.title.value = title ?: ""
        streamItems.value = ArrayList(streams)
        listener?.bindData(this)
    }

    fun close() {
        listener?.onClose()
    }

    override fun onClick(streamItem: StreamItem) {
        listener?.onPlay(streamItem)
    }

    override fun onCleared() {
        super.onCleared()
        listener = null
    }
}
