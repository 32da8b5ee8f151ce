/*
 * Inflates the listen-back layout, makes a fragment-scoped PodcastDetailsViewModel, registers
 * itself as that model's view, and then initialises the model with the published episode and the
 * shared Player. The model reaches the page through the PodcastDetailView methods: bindData puts
 * the model into the binding, onClose leaves the page and startDownload hands a request to
 * DownloadManager2.
 */
package ie.dalmetix.base.view.fragment.home.podcasts.podcast

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.base.ui.NavigatorFragment
import app.databinding2.FragmentListenBackDialogBinding
import app.download.DownloadRequest2
import app.podcast.detail.PodcastDetailView
import app.podcast.detail.PodcastDetailsViewModel
import app.resources.LayoutIds
import com.renvolia.framework.download.DownloadManager2
import com.renvolia.framework.player.Player
import ie.dalmetix.core.model.podcasts.PodcastItem
import ie.dalmetix.core.model.podcasts.PodcastRepo

/**
 * The page of one episode (Routes.FragmentPodcastDetail): the episode the navigator published to
 * PodcastRepo.readMore before opening it, shown as the listen-back sheet shows one, with its
 * download and close actions.
 */
class PodcastDetailFragment : NavigatorFragment(), PodcastDetailView {

    private lateinit var binding: FragmentListenBackDialogBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, LayoutIds.fragment_listen_back_dialog, container, false)
        val viewModel = ViewModelProvider(this)[PodcastDetailsViewModel::class.java]
        // The view is set before init, so any calls init makes on its view already reach this
        // fragment.
        viewModel.view = this
        // With no episode published, init is skipped and the page shows no episode.
        PodcastRepo.readMore.value?.let { viewModel.init(it, Player) }
        // Lets LiveData in the bound layout update the views.
        binding.lifecycleOwner = this
        return binding.root
    }

    override fun bindData(vm: PodcastDetailsViewModel) {
        binding.viewModel = vm
    }

    override fun onClose() {
        navigator?.popBackStack()
    }

    /** Already on the episode's page. */
    override fun onReadMore(podcast: PodcastItem) {
    }

    override fun startDownload(request: DownloadRequest2) {
        DownloadManager2.startDownload(request, activity)
    }
}
