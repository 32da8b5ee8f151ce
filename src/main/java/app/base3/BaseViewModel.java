/*
 * Holds the ViewBinder that displays this view model and clears that reference when the model
 * itself is cleared.
 */
package app.base3;

public abstract class BaseViewModel extends ListenerViewModel {

    public ViewBinder view;

    @Override
    public void onCleared() {
        super.onCleared();
        //noinspection AssignmentToNull
        this.view = null;
    }

    @Override
    public final void onViewCleared() {
        super.onViewCleared();
    }

    public final ViewBinder getView() { return this.view; }
    public final void setView(ViewBinder view) { this.view = view; }
}
