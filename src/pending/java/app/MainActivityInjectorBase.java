package app;

import ie.dalmetix.base.view.activity.home.MainActivity;
import ie.dalmetix.base.view.activity.home.MainActivityInjector;

/** Entry points of the component that injects the main activity. */
public abstract class MainActivityInjectorBase implements pu.a_2, tu.a_2, tu.h_2, uu.i_2, uu.n_2, vu.a_2, MainActivityInjector {
    /**
     * The no-argument and int constructors do nothing; subclasses call the int one.
     */
    public MainActivityInjectorBase() {}

    @Override
    public abstract su.c_2 fragmentComponentBuilder();

    @Override
    public abstract tu.c_2 getHiltInternalFactoryFactory();

    @Override
    public abstract void injectMainActivity(MainActivity mainActivity);

    @Override
    public abstract su.e_2 viewComponentBuilder();

    public MainActivityInjectorBase(int i) {}
}
