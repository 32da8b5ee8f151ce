/*
 * Backs a confirmation dialog around LikeManager.likeUnlike. init stores the item, builds
 * description from a localized template by putting in the item's title, and binds to a
 * ConfirmDialogView. onOk sends the stored item to likeUnlike with an empty callback and then
 * closes the dialog; onCancel only closes it.
 */
package app.unlike

import androidx.lifecycle.MutableLiveData
import app.base3.BaseViewModel
import app.log2.LogHelper
import app.resources.StringResourceIds
import ie.dalmetix.core.model.BaseItem
import ie.dalmetix.core.model.like.LikeManager
import ie.dalmetix.core.model.podcasts.PodcastItem
import ie.dalmetix.core.model.stations.StationItem
import ie.dalmetix.core.model.streams.StreamItem
import ie.dalmetix.core.model.strings.StringRepo

class ConfirmDialogViewModel: BaseViewModel() {
    var baseItem: BaseItem? = null
    var description = MutableLiveData<String>()

    fun init(baseItem: BaseItem?) {
        LogHelper.d(this, "init()")
        this.baseItem = baseItem
        LogHelper.d(this, "baseItem: $baseItem")
        val message = StringRepo.get(StringResourceIds.digicel_unlike_dialog_message)
        // Only podcast, stream and station items set description; for null or any other type it
        // keeps its previous value. For example, the template "Remove #TITLE#?" with title "News"
        // gives "Remove News?", and a null title leaves the gap empty.
        when (baseItem) {
            is PodcastItem -> {
                description.value = message.replace("#TITLE#", baseItem.theTitle ?: "")
            }
            is StreamItem -> {
                description.value = message.replace("#TITLE#", baseItem.theTitle ?: "")
            }
            is StationItem -> {
                description.value = message.replace("#TITLE#", baseItem.title ?: "")
            }
        }

        view.toType<ConfirmDialogView>()?.bindData(this)
    }

    fun onOk() {
        LogHelper.d(this, "onOk()")
        // When init was never called or received null, nothing is sent, but the dialog still
        // closes.
        baseItem?.let { LikeManager.likeUnlike(it, {

        })
        }
        view.toType<ConfirmDialogView>()?.onClose()
    }

    fun onCancel() {
        LogHelper.d(this, "onCancel()")
        view.toType<ConfirmDialogView>()?.onClose()
    }

    override fun onCleared() {
        LogHelper.d(this, "onCleared()")
    }

}
