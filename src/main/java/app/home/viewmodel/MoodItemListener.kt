package app.home.viewmodel

import ie.dalmetix.core.model.moods.MoodItem

/** A view that opens a mood when it is picked. */
interface MoodItemListener {
    fun onSelect(moodItem: MoodItem)
}
