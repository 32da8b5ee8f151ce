/*
 * Two builders for Hilt components. The outer builder collects a saved state handle and a view
 * model lifecycle, then builds a ViewModelComponent from the application and activity components
 * it was created with. The nested Fragments builder collects a fragment and builds a
 * ViewWithFragmentComponent, which also takes the main activity component. Each setter returns the
 * builder for chaining, and each build checks that its required values were set.
 */
package componentbuilder;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import app.ActivityComponent;
import app.ApplicationComponent;
import app.MainActivityComponent;
import app.ViewModelComponent;
import app.ViewWithFragmentComponent;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.internal.Preconditions;

/**
 * Builder of the view model component (the glue Hilt's processor would generate): Hilt's view
 * model factory hands it the view model's saved state and lifecycle, and it builds the component
 * whose map creates the app's view models.
 */
public final class ComponentBuilderImpl implements ViewModelComponentBuilder {
    private final ApplicationComponent applicationComponent;

    private final ActivityComponent activityRetainedComponent;

    /**
     * Set by savedStateHandle. build requires it, but only the components held since construction
     * are passed to the new component.
     */
    private SavedStateHandle savedStateHandle;

    private ViewModelLifecycle viewModelLifecycle;

    public ComponentBuilderImpl(ApplicationComponent applicationComponent, ActivityComponent activityRetainedComponent) {
        this.applicationComponent = applicationComponent;
        this.activityRetainedComponent = activityRetainedComponent;
    }

    @Override
    public ComponentBuilderImpl savedStateHandle(SavedStateHandle handle) {
        // checkNotNull throws at once on null, so a null handle fails here rather than at build.
        this.savedStateHandle = Preconditions.checkNotNull(handle);
        return this;
    }

    @Override
    public ComponentBuilderImpl viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
        this.viewModelLifecycle = Preconditions.checkNotNull(viewModelLifecycle);
        return this;
    }

    @Override
    public ViewModelComponent build() {
        // checkBuilderRequirement throws IllegalStateException naming the class if its setter was
        // never called. Both checks must pass before any component is made.
        Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
        Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
        return new ViewModelComponent(applicationComponent, activityRetainedComponent);
    }

    /**
     * Builder of the fragment component, under the activity component: Hilt's fragment component
     * manager hands it the fragment.
     */
    public static final class Fragments implements FragmentComponentBuilder {
        private final ApplicationComponent applicationComponent;

        private final ActivityComponent activityRetainedComponent;

        /**
         * The extra parent that the fragment's component is built under, beside the application
         * and activity components.
         */
        private final MainActivityComponent mainActivityComponent;

        private Fragment fragment;

        public Fragments(ApplicationComponent applicationComponent, ActivityComponent activityRetainedComponent,
                MainActivityComponent mainActivityComponent) {
            this.applicationComponent = applicationComponent;
            this.activityRetainedComponent = activityRetainedComponent;
            this.mainActivityComponent = mainActivityComponent;
        }

        @Override
        public Fragments fragment(Fragment fragment) {
            // A null fragment is rejected here, as the outer builder's setters reject null.
            this.fragment = Preconditions.checkNotNull(fragment);
            return this;
        }

        @Override
        public ViewWithFragmentComponent build() {
            // Building without calling fragment first throws. The fragment is checked but not
            // passed on.
            Preconditions.checkBuilderRequirement(fragment, Fragment.class);
            return new ViewWithFragmentComponent(applicationComponent, activityRetainedComponent, mainActivityComponent);
        }
    }
}
