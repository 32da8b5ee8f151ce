/*
 * Callback interface that passes a chosen mood item back to its caller.
 */
package ie.dalmetix.base.view.adapter.music;

import ie.dalmetix.core.model.moods.MoodItem;

public interface MoodSelectListener {
    void onSelect(MoodItem moodItem);
}
