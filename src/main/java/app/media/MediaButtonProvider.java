package app.media;

import java.util.List;

/**
 * The buttons a media notification shows, and which of them stay in its compact view.
 */
public interface MediaButtonProvider {

    void addButton(String name, String action, int imageResourceId, int layoutId);

    void clearButtons();

    List<MediaButtonItem> getButtons();

    int[] getCompactViewButtonIndexes();
}
