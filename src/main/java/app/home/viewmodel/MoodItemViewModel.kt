/*
 * Binds one mood tile: init copies the mood's title and image, and a tap passes the mood to the
 * view when it is a MoodItemListener.
 */
package app.home.viewmodel

import androidx.lifecycle.MutableLiveData
import app.base3.BaseViewModel
import app.log2.LogHelper
import ie.dalmetix.core.model.moods.MoodItem

class MoodItemViewModel : BaseViewModel() {

    val imageUrl: MutableLiveData<String?> = MutableLiveData()
    val title: MutableLiveData<String?> = MutableLiveData()
    lateinit var moodItem:MoodItem

    fun init(moodItem: MoodItem) {
        this.moodItem = moodItem
        title.value = moodItem.title
        imageUrl.value = moodItem.imageUrl
    }

    /**
     * init must run first, because moodItem is lateinit.
     */
    fun onClick() {
        LogHelper.debug(this, "onClick()")
        (view as MoodItemListener?)?.onSelect(moodItem)
    }
}
