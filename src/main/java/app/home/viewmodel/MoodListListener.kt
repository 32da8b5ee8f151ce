package app.home.viewmodel

import ie.dalmetix.core.model.moods.MoodItem

/** A view that opens a mood picked from a row of moods. */
interface MoodListListener {
    fun onMood(moodItem: MoodItem)
}
