/*
 * A ListenerViewModel that keeps a ViewContract reference, set through setView, and drops it when
 * onCleared runs.
 */
package app.viewmodel;

import app.base3.ListenerViewModel;
import viewmodel.ViewContract;

public abstract class ViewModelWithView extends ListenerViewModel {
    public ViewContract view;

    public final ViewContract getView() {
        return this.view;
    }

    public final void setView(ViewContract view) {
        this.view = view;
    }

    @Override
    public void onCleared() {
        // Nulling the field releases this model's hold on the view, and getView returns null
        // afterwards.
        this.view = null;
    }
}
