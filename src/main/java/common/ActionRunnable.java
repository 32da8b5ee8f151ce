package common;

import app.base3.ViewModelCallbacks;
import app.fragment.ParentViewModelLazy;

/**
 * Work the view-model delegates post to the main thread once a callback has returned. Kind 2: a
 * cleared child's clean-up listener leaves its parent view model, which no longer needs to tell it.
 */
public final class ActionRunnable implements Runnable {

    private final int kind;
    private final Object target;
    private final Object argument;

    public ActionRunnable(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public void run() {
        switch (kind) {
            case 2:
                ((ParentViewModelLazy<?>) target).parentViewModel
                        .removeLifeCycleListener((ViewModelCallbacks) argument);
                break;
            default:
                break;
        }
    }
}
