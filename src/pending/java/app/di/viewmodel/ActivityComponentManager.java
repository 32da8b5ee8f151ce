/*
 * Lazily resolves the activity's retained component and caches it in a volatile field. It uses
 * double-checked locking on a private lock, so concurrent callers trigger at most one lookup. The
 * lookup asks a ViewModelProvider scoped to the activity for RetainedViewModel, with
 * ViewModelFactory creating it when the activity's store has none yet. It then keeps the view
 * model's component, so an existing view model supplies the component it already holds.
 */
package app.di.viewmodel;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;

import app.ActivityComponent;
import components.RetainedComponent;
import managers.GeneratedComponentManager;

public final class ActivityComponentManager implements GeneratedComponentManager {
    public volatile RetainedComponent component;
    public final Object lock;
    public final ComponentActivity activity;
    public final ComponentActivity activityContext;

    public ActivityComponentManager(ComponentActivity componentActivity) {
        Object obj = new Object();
        this.lock = obj;
        this.activity = componentActivity;
        this.activityContext = componentActivity;
    }

    @Override
    public final Object generatedComponent() {
        // The unlocked check makes calls after the first cheap; the check is repeated inside the
        // lock because another thread may have set the field meanwhile.
        if (this.component == null) {
            Object lock = this.lock;
            synchronized (lock) {
                if (this.component == null) {
                    ComponentActivity activity = this.activity;
                    ComponentActivity context = this.activityContext;
                    ViewModelFactory viewModelFactory = new ViewModelFactory(context);
                    // The factory runs only if the activity's ViewModelStore lacks a
                    // RetainedViewModel; otherwise the stored instance is returned.
                    ViewModelProvider provider = new ViewModelProvider(activity, viewModelFactory);
                    Class cls = RetainedViewModel.class;
                    RetainedViewModel viewModel = (RetainedViewModel) provider.get(cls);
                    ActivityComponent component = viewModel.component;
                    this.component = component;
                }
            }
        }
        return this.component;
    }
}
