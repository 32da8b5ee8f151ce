package app;

import com.offtheball.Application;
import java.util.Set;

/**
 * Base of the application component, the root that builds retained and service components.
 */
public abstract class ApplicationBase
    implements ApplicationInjector, qu.a_2, uu.j_2, uu.m_2,
        vu.a_2 {
    public ApplicationBase() {}

    /**
     * Returned set is raw here; the subclass narrows it to Boolean elements.
     */
    @Override
    public abstract Set getDisableFragmentGetContextFix();

    @Override
    public abstract void injectApplication(Application application);

    @Override
    public abstract su.b retainedComponentBuilder();

    @Override
    public abstract su.d_2 serviceComponentBuilder();

    public ApplicationBase(int i) {}
}
