/*
 * View model that holds an activity component and its SavedStateHandle, so both live as long as
 * the view model. When the view model is cleared, it looks up the component's retained lifecycle
 * through ComponentResolver and dispatches onCleared to it.
 */
package app.di.viewmodel;

import androidx.lifecycle.ViewModel;

import app.ActivityComponent;
import app.di.ComponentResolver;
import retained.ActivityRetainedLifecycleImpl;

public final class RetainedViewModel extends ViewModel {
    public final ActivityComponent component;
    public final SavedStateHandle handle;

    public RetainedViewModel(ActivityComponent component, SavedStateHandle handle) {
        this.component = component;
        this.handle = handle;
    }

    @Override
    public final void onCleared() {
        // The cast below requires the returned lifecycle to be an ActivityRetainedLifecycleImpl,
        // or a ClassCastException is thrown during clearing.
        super.onCleared();
        ActivityRetainedLifecycleProvider retainedLifecycleProvider = ComponentResolver.get(this.component, ActivityRetainedLifecycleProvider.class);
        ActivityRetainedLifecycleImpl retainedLifecycle = (ActivityRetainedLifecycleImpl) retainedLifecycleProvider.getActivityRetainedLifecycle();
        retainedLifecycle.dispatchOnCleared();
    }
}
