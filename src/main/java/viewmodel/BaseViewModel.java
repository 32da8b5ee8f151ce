/*
 * Data-binding observable base for view models. Its final view methods keep no state, so getView
 * returns null.
 */
package viewmodel;

/**
 * Both constructors call the parent's no-argument constructor.
 */
public abstract class BaseViewModel extends androidx.databinding.BaseObservable {

    public BaseViewModel() {
        super();
    }

    public final void setView(ViewContract view) {
    }

    public final ViewContract getView() {
        return null;
    }

    public final void clearDown() {
    }

    public BaseViewModel(int i) {
        super();
    }

}
