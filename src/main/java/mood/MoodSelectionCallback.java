/*
 * Receives a MoodsViewModel to bind and, through onSelect, the MoodItem that was chosen.
 */
package mood;

import app.base3.ViewBinder;

import ie.dalmetix.core.model.moods.MoodItem;

public interface MoodSelectionCallback extends ViewBinder<MoodsViewModel> {
    @Override
    void bindData(MoodsViewModel data);

    void onSelect(MoodItem moodItem);
}
