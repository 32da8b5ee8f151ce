package app.music

import androidx.recyclerview.widget.GridLayoutManager
import ie.dalmetix.core.model.moods.MoodRepo

/**
 * Span sizes for the moods grid (two columns): one column per mood, the whole row for the footer
 * just past the last mood.
 */
class MoodsSpanSizeLookup : GridLayoutManager.SpanSizeLookup() {

    override fun getSpanSize(position: Int): Int =
        if (position == MoodRepo.moodItems.value?.size) MusicMoodsFragment.SPAN_COUNT else 1
}
