/*
 * Callback interface that hands a clicked series item to its caller.
 */
package ie.dalmetix.base.view.adapter.podcasts;

import ie.dalmetix.core.model.series.SeriesItem;

public interface SeriesClickListener {
    void onClick(SeriesItem seriesItem);
}
