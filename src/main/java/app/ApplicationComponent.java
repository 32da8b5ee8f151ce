/*
 * Root component that answers the application-level entry points. It makes a new builder on each
 * request for services or activity-retained components, and it reports the fragment-context flag
 * as an empty set.
 */
package app;

import com.google.common.collect.ImmutableSet;
import com.offtheball.Application;
import java.util.Set;
import retainedbuilder.ActivityRetainedComponentBuilderImpl;
import servicebuilder.ServiceComponentBuilderImpl;

@SuppressWarnings("deprecation")
public final class ApplicationComponent extends ApplicationBase {
    public final ApplicationComponent applicationComponent;

    public ApplicationComponent() {
        super(0);
        // Holding itself in this field lets the component pass itself as the parent to every
        // activity-retained builder it creates.
        this.applicationComponent = this;
    }

    @Override
    public final dagger.hilt.android.internal.builders.ServiceComponentBuilder serviceComponentBuilder() {
        return new ServiceComponentBuilderImpl();
    }

    @Override
    public final Set<Boolean> getDisableFragmentGetContextFix() {
        // An empty set means no value is bound for the flag.
        return ImmutableSet.<Boolean>of();
    }

    @Override
    public final dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder retainedComponentBuilder() {
        return new ActivityRetainedComponentBuilderImpl(applicationComponent);
    }

    @Override
    public final void injectApplication(Application application) {

    }
}
