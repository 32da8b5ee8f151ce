/*
 * View contract for a publisher screen: binding view model data, plus close, share and subscribe
 * actions.
 */
package ie.dalmetix.base.viewmodel.fragment.home.podcasts.publishers;

import androidx.lifecycle.ViewModel;

import app.base3.ViewBinder;

public interface PublisherView extends ViewBinder {
    @Override
    void bindData(ViewModel insets);

    void onClose();

    void onShare();

    void onSubscribe();
}
