/*
 * Shows one podcast summary row through data binding and relays its actions to a feed click
 * listener: open player, options, playback toggle and download. The factory inflates the binding,
 * gives it the lifecycle owner and passes it to the secondary constructor. setViewModel sets the
 * view model's view to this holder before binding, so the view model can call these action
 * methods. cleanUp drops the listener, clears the view model and lifecycle owner, and cancels any
 * thumbnail load.
 */
package app.feed.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import app.databinding2.RowPodcastBinding
import app.download.DownloadRequest2 as DownloadRequest
import app.home.viewmodel.PodcastView
import app.home.viewmodel.PodcastViewModel
import app.log2.LogHelper
import app.util3.contextIsDestroyedActivity
import com.bumptech.glide.Glide
import ie.dalmetix.base.view.adapter.feed.FeedClickListener
import ie.dalmetix.core.model.podcasts.PodcastItem

class PodcastSummaryViewHolder private constructor( // containing View
    override val view: View,
    var clickListener: FeedClickListener?,
) : BaseViewHolder<PodcastViewModel>(view), PodcastView<PodcastViewModel> {

    private lateinit var binding: RowPodcastBinding

    constructor(
        binding: RowPodcastBinding,
        clickListener: FeedClickListener?,
    ) : this(binding.root, clickListener) {
        this.binding = binding
    }

    companion object {
        fun from(parent: ViewGroup, clickListener: FeedClickListener?, lifecycleOwner: LifecycleOwner?): PodcastSummaryViewHolder {
            val layoutInflater = LayoutInflater.from(parent.context)
            val binding = RowPodcastBinding.inflate(layoutInflater, parent, false)
            binding.let {
                it.lifecycleOwner = lifecycleOwner
            }
            return PodcastSummaryViewHolder(binding, clickListener)
        }
    }

    override fun cleanUp() {
        clickListener = null
        binding.viewModel?.onCleared()
        binding.lifecycleOwner = null
        // Glide rejects requests tied to a destroyed activity, so the thumbnail is cleared only
        // when contextIsDestroyedActivity says the row's context is not one.
        with(binding.root.context) {
            if (!contextIsDestroyedActivity(this)) {
                Glide.with(this).clear(binding.imgThumbnail)
            }
        }
    }

    override fun onOpenPlayer(item: PodcastItem?) {
        // A null item is ignored, and so is any call after cleanUp, since clickListener is null by
        // then.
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

    override fun startDownload(request: DownloadRequest) {
        clickListener?.startDownload(request)
    }

    override fun bindData(vm: PodcastViewModel) {
        binding.viewModel = vm
        binding.executePendingBindings()
    }
}
