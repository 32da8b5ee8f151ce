/*
 * Callbacks that receive a SeriesItem, one for the series itself and one for its subscription.
 */
package com.bellavex.view.adapter.podcasts;

import ie.dalmetix.core.model.series.SeriesItem;

public interface SeriesListView {
    void  onSeries(SeriesItem position);
    void  onSeriesSubscription(SeriesItem position);
}
