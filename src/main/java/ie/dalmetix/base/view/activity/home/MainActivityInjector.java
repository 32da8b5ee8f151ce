package ie.dalmetix.base.view.activity.home;

/** The activity component's injector of MainActivity (a Hilt entry point's generated injector). */
public interface MainActivityInjector {
    void injectMainActivity(MainActivity mainActivity);
}
