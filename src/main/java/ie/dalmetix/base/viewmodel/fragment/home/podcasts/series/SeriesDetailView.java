/*
 * View contract for a series detail screen: it binds a view model, closes, and receives a series
 * item and whether the user is subscribed to it.
 */
package ie.dalmetix.base.viewmodel.fragment.home.podcasts.series;

import androidx.lifecycle.ViewModel;

import ie.dalmetix.core.model.series.SeriesItem;

import app.base3.ViewBinder;

public interface SeriesDetailView extends ViewBinder {
    @Override
    void bindData(ViewModel insets);

    void onClose();

    void onSeries(SeriesItem series);

    void onSeriesSubscription(boolean isSubscribed);
}
