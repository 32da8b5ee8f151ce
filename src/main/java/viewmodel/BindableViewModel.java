/*
 * Both int constructors pass 0 to BaseViewModel(int), whatever argument they receive.
 */
package viewmodel;

public class BindableViewModel extends BaseViewModel {

    public BindableViewModel() {
        super(0);
    }

    public final void bindData() {
    }

    public BindableViewModel(int i) {
        super(0);
    }

}
