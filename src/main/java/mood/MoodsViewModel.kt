/*
 * Exposes the mood items from MoodRepo and passes both itself and each selected mood to the view,
 * which is cast to MoodSelectionCallback.
 */
package mood

import app.base3.BaseViewModel
import app.log2.LogHelper

import ie.dalmetix.base.view.adapter.music.MoodSelectListener
import ie.dalmetix.core.model.moods.MoodItem
import ie.dalmetix.core.model.moods.MoodRepo

class MoodsViewModel : BaseViewModel(), MoodSelectListener {

    val moods = MoodRepo.moodItems

    fun init() {
        LogHelper.debug(this, "init()")
        (view as MoodSelectionCallback?)?.bindData(this)
    }

    override fun onCleared() {
        LogHelper.debug(this, "onCleared()")
        super.onCleared()
    }


    /**
     * If the view is null, the selection does nothing.
     */
    override fun onSelect(moodItem: MoodItem) {
        LogHelper.debug(this, "onSelect(${moodItem})")
        (view  as MoodSelectionCallback?)?.onSelect(moodItem)
    }
}
