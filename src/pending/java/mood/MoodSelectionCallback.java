package mood;

import androidx.lifecycle.n1_2;

import app.base3.ViewBinder;

import ie.dalmetix.core.model.moods.MoodItem;

/**
 * Binds mood data and is told which mood item was picked.
 */
public interface MoodSelectionCallback extends ViewBinder {
    @Override
    void bindData(n1_2 data);

    void onSelect(MoodItem moodItem);
}
