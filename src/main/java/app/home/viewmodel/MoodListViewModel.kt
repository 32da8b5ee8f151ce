/*
 * Holds a mood list row and, as a MoodSelectListener, relays a mood chosen in its adapter to the
 * view's onMood; with no view set, the selection is dropped.
 */
package app.home.viewmodel

import app.base3.BaseViewModel
import ie.dalmetix.base.view.adapter.music.MoodSelectListener
import ie.dalmetix.core.model.moods.MoodItem
import ie.dalmetix.core.model.moods.MoodListItem

class MoodListViewModel: BaseViewModel(), MoodSelectListener {

    var moodListItem: MoodListItem? = null

    fun init(moodListItem: MoodListItem) {
        this.moodListItem = moodListItem
    }

    override fun onSelect(publisherItem: MoodItem) {
        (view as MoodListListener?)?.onMood(publisherItem)
    }
}
