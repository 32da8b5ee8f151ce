package viewmodel;

/**
 * Both constructors pass 0 to the parent.
 */
public abstract class BaseViewModel extends androidx.databinding.a_2 {

    public BaseViewModel() {
        super(0);
    }

    public final void setView(ViewContract view) {
    }

    /**
     * Always returns null, whatever setView was given.
     */
    public final ViewContract getView() {
        return null;
    }

    public final void clearDown() {
    }

    public BaseViewModel(int i) {
        super(0);
    }

}
