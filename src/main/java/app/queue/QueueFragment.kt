/*
 * Shows the playback queue in a RecyclerView with swipe handling and a remove button that slides
 * in and out. onCreateView wires up the binding, the view model, the adapter and two LiveData
 * observers. QueueObserver then feeds new queue lists to the adapter and shows or hides the button
 * from editMode. Removing items changes the queue through QueueManager, and the refreshed list
 * comes back through the same observer.
 */
package app.queue

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.TranslateAnimation
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.ui.NavigatorFragment
import app.databinding2.FragmentQueueBinding
import app.log2.LogHelper
import app.resources.LayoutIds
import com.renvolia.framework.download.DownloadManager2
import com.renvolia.framework.player.Player
import app.feed3.FeedView as QueueListener
import app.feed3.FeedViewModel as QueueViewModel
import feed.FeedAdapter2
import feed.FeedSwipeCallback
import ie.dalmetix.base.model.navigator.Navigator
import ie.dalmetix.core.model.download.PodcastDownloadRepo
import ie.dalmetix.core.model.podcasts.PodcastItem
import ie.dalmetix.core.model.queue.QueueManager

class QueueFragment : NavigatorFragment(), QueueListener {

    lateinit var viewModel: QueueViewModel
    lateinit var binding: FragmentQueueBinding
    lateinit var adapter: FeedAdapter2

    override fun bindData(vm: QueueViewModel) {
        binding.viewModel = vm
    }

    /**
     * If the app controller or its player controller is null, nothing happens.
     */
    override fun close() {
        val controller = Navigator.appController()
        controller?.playerController()?.closeQueue()
    }

    /**
     * When visible, the button slides down by its own height over 500 ms, and
     * HideAfterAnimationListener sets it to GONE afterwards; otherwise it is set to GONE at once
     * with no animation.
     */
    fun hideRemoveFromQueueButton2() {
        LogHelper.debug(this, "hideRemoveFromQueueButton()")
        with(binding.btnRemoveFromQueue) {
            if (visibility == View.VISIBLE) {
                val slideDown = TranslateAnimation(0f,0f,0f, height.toFloat())
                slideDown.duration = 500
                slideDown.setAnimationListener(HideAfterAnimationListener(this))
                startAnimation(slideDown)
            } else {
                visibility = View.GONE
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding is created first because every later step reads or writes it.
        binding = DataBindingUtil.inflate(inflater, LayoutIds.fragment_queue, container, false)
        viewModel = ViewModelProvider(this)[QueueViewModel::class.java]
        viewModel.view = this
        viewModel.init(Player)
        binding.lifecycleOwner = this

        // The adapter is given the same editMode LiveData that the fragment observes below to
        // drive the remove button.
        adapter = FeedAdapter2(this, viewModel, Player, DownloadManager2, PodcastDownloadRepo.permissionRational, "Downloading", viewModel.editMode)
        binding.recItems.adapter = adapter

        val layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        binding.recItems.layoutManager = layoutManager

        val swipeHelper = ItemTouchHelper(FeedSwipeCallback(adapter))
        swipeHelper.attachToRecyclerView(binding.recItems)

        // The observer is registered before the refresh request, so the refreshed list goes to the
        // adapter and also hides the remove button.
        QueueManager.queuePageItems.observe(viewLifecycleOwner, QueueObserver(this, 0))
        QueueManager.updateQueuePageItems()

        viewModel.editMode.observe(viewLifecycleOwner, QueueObserver(this, 1))

        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * The drag callbacks only log; no reordering is done here.
     */
    fun onFinishDrag(viewHolder: RecyclerView.ViewHolder) {
        LogHelper.debug(this, "onFinishDrag()")
        LogHelper.debug(this, "reOrderQueue()")
    }

    override fun onOpenPlayer() {
        close()
    }

    override fun onPodcastOptions(
        currentQueue: List<PodcastItem>?,
        podcastItem: PodcastItem
    ) {
        navigator?.getActivity()?.showOptions(podcastItem)
    }

    override fun onRemoveSelected() {
        LogHelper.debug(this, "onRemoveSelected()")
        // Edit mode is cleared before removal, and the type 1 observer also responds to this by
        // hiding the button.
        viewModel.editMode.value = false
        QueueManager.removeSelected()
        QueueManager.updateQueuePageItems()
        hideRemoveFromQueueButton2()
    }

    fun onStartDrag(viewHolder: RecyclerView.ViewHolder) {
        LogHelper.debug(this, "onStartDrag()")
    }
}
