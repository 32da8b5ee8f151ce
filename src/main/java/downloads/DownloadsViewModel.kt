package downloads

import androidx.lifecycle.MutableLiveData
import ie.dalmetix.base.model.navigator.Navigator
import ie.dalmetix.base.viewmodel.ComposedViewModel
import ie.dalmetix.core.model.download.PodcastDownloadRepo
import ie.dalmetix.core.model.podcasts.PodcastItem

/**
 * The library's downloaded tab: the episodes the download repo holds on the device.
 */
class DownloadsViewModel : ComposedViewModel() {

    lateinit var navigator: Navigator

    var downloadedPodcasts: MutableLiveData<ArrayList<PodcastItem>> = MutableLiveData()

    fun init(repo: PodcastDownloadRepo) {
        downloadedPodcasts = repo.downloadItems
    }
}
