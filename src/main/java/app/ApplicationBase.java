/*
 * Abstract root-component contract that gathers the application injector and Hilt's entry points
 * for the fragment-context flag, activity-retained builders and service builders.
 * ApplicationComponent implements each of them. The no-argument and int constructors are both
 * empty, and the subclass calls the int one with 0.
 */
package app;

import com.offtheball.Application;
import java.util.Set;

public abstract class ApplicationBase
    implements ApplicationInjector, dagger.hilt.android.flags.FragmentGetContextFix.FragmentGetContextFixEntryPoint, dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint, dagger.hilt.android.internal.managers.ServiceComponentManager.ServiceComponentBuilderEntryPoint,
        dagger.hilt.internal.GeneratedComponent {
    public ApplicationBase() {}

    @Override
    public abstract Set getDisableFragmentGetContextFix();

    @Override
    public abstract void injectApplication(Application application);

    @Override
    public abstract dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder retainedComponentBuilder();

    @Override
    public abstract dagger.hilt.android.internal.builders.ServiceComponentBuilder serviceComponentBuilder();

    public ApplicationBase(int i) {}
}
