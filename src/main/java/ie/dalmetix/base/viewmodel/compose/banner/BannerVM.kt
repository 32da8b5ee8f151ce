/*
 * Supplies one screen section with its banners: init keeps the repo's items whose targetSection
 * equals the target's value, copies the repo's enabled flag and records the target, and onClick
 * opens a tapped banner's clickthrough URL as a deep link through navigator.
 */
package ie.dalmetix.base.viewmodel.compose.banner

import android.net.Uri
import androidx.lifecycle.MutableLiveData
import ie.dalmetix.base.model.navigator.Navigator
import ie.dalmetix.core.model.banners.BannerItem
import ie.dalmetix.core.model.banners.BannerRepo
import ie.dalmetix.core.model.banners.BannerTarget
import ie.dalmetix.core.model.deeplink.DeepLinkManager
import ie.dalmetix.base.viewmodel.ComposedViewModel

class BannerVM : ComposedViewModel() {
    lateinit var navigator: Navigator

    var banners = MutableLiveData<List<BannerItem>?>()
    var enabled = MutableLiveData(false)
    var location = MutableLiveData<BannerTarget?>()

    fun init(bannerRepo: BannerRepo, target: BannerTarget) {
        // A null bannerItems list leaves banners null rather than empty.
        banners.value = bannerRepo.bannerItems?.filter { it.targetSection == target.value }
        enabled.value = bannerRepo.enabled
        location.value = target
    }

    fun onClick(banner: BannerItem) {
        navigator.handleDeepLink(DeepLinkManager.parseLink(Uri.parse(banner.clickthroughUrl)))
    }
}
