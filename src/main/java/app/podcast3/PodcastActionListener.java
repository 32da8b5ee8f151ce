/*
 * Callback interface for podcast actions: a stacked item click by parent and asset id, opening
 * options, and subscribing.
 */
package app.podcast3;

import ie.dalmetix.core.model.BaseItem;
import ie.dalmetix.core.model.podcasts.PodcastItem;
import ie.dalmetix.core.model.series.SeriesItem;

public interface PodcastActionListener {
    void onStackClick(BaseItem parent, String assetId);
    void onOptions(PodcastItem item);
    void showSubscribe(SeriesItem item);
}
