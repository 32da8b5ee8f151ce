/*
 * Exposes liked episodes, listen-back items and because-liked data as live data for a library
 * screen, taking all three from two repositories in init.
 */
package app.liked

import androidx.lifecycle.MutableLiveData
import ie.dalmetix.base.viewmodel.ComposedViewModel
import ie.dalmetix.core.model.like.likedbecause.LikedBecauseRepo
import ie.dalmetix.core.model.like.likeditems.LikedItemsRepo

class LibraryAllViewModel : ComposedViewModel() {

    var liked = MutableLiveData<Any>()
    var becauseLiked = MutableLiveData<Any>()
    var listenBack = MutableLiveData<Any>()

    fun init(
        likedItemsRepo: LikedItemsRepo,
        likedBecauseRepo: LikedBecauseRepo
    ) {
        // init replaces the fields with the repositories' own objects, so observers must subscribe
        // after init; anything attached to the earlier placeholders never sees repository updates.
        liked = likedItemsRepo.episodes
        listenBack = likedItemsRepo.listenback
        becauseLiked = likedBecauseRepo.data
    }

}
