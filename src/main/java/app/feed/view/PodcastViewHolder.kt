/*
 * Shows one podcast row of the listen-back layout and forwards its actions to a feed click
 * listener, much like the summary row but with a different binding. The factory inflates the
 * binding with the given lifecycle owner, and the secondary constructor stores it. setViewModel
 * sets the view model's view to this holder first, so its callbacks reach the open-player,
 * options, toggle and download methods. cleanUp then releases the listener, view model, lifecycle
 * owner and pending thumbnail request.
 */
package app.feed.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import app.databinding2.RowListenBackBinding
import app.download.DownloadRequest2 as DownloadRequest
import app.home.viewmodel.PodcastView
import app.home.viewmodel.PodcastViewModel
import app.log2.LogHelper
import app.util3.contextIsDestroyedActivity
import com.bumptech.glide.Glide
import ie.dalmetix.base.view.adapter.feed.FeedClickListener
import ie.dalmetix.core.model.podcasts.PodcastItem

class PodcastViewHolder private constructor( // containing View
    override val view: View,
    var clickListener: FeedClickListener?,
) : BaseViewHolder<PodcastViewModel>(view), PodcastView<PodcastViewModel> {

    private lateinit var binding: RowListenBackBinding

    constructor(
        binding: RowListenBackBinding,
        clickListener: FeedClickListener?,
    ) : this(binding.root, clickListener) {
        this.binding = binding
    }

    companion object {
        fun from(parent: ViewGroup, clickListener: FeedClickListener?, lifecycleOwner: LifecycleOwner?): PodcastViewHolder {
            val layoutInflater = LayoutInflater.from(parent.context)
            val binding = RowListenBackBinding.inflate(layoutInflater, parent, false)
            binding.let {
                it.lifecycleOwner = lifecycleOwner
            }
            return PodcastViewHolder(binding, clickListener)
        }
    }

    override fun cleanUp() {
        clickListener = null
        binding.viewModel?.onCleared()
        binding.lifecycleOwner = null
        // Clearing the thumbnail is skipped when the context is a destroyed activity, because
        // Glide cannot be called for one.
        with(binding.root.context) {
            if (!contextIsDestroyedActivity(this)) {
                Glide.with(this).clear(binding.imgThumbnail)
            }
        }
    }

    override fun onOpenPlayer(item: PodcastItem?) {
        item?.let { clickListener?.onOpenPlayer(it) }
    }

    override fun onOptions(item: PodcastItem?) {
        LogHelper.d(this, "onClick($item")
        item?.let { clickListener?.onPodcastOptions(it) }
    }

    override fun onPlaybackToggle(item: PodcastItem?) {
        item?.let { clickListener?.onPlaybackToggle(it) }
    }

    override fun setViewModel(vm: PodcastViewModel) {
        vm.view = this
        bindData(vm)
    }

    /**
     * After cleanUp the listener is null, so a download started from a released row is dropped
     * without error.
     */
    override fun startDownload(request: DownloadRequest) {
        clickListener?.startDownload(request)
    }

    override fun bindData(vm: PodcastViewModel) {
        binding.setViewModel(vm)
        binding.executePendingBindings()
    }
}
