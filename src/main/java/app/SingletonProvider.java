/*
 * Plain factory keyed by id, where each get() builds a new object. ActivityComponent's DoubleCheck
 * wrapping turns each one into a single instance per component.
 */
package app;

import app.di.navigation.NavigatorModule_ProvideNavigatorFactory;

/** Creates the activity-retained binding selected by id: 0 the lifecycle, 1 the navigator. */
public final class SingletonProvider implements dagger.internal.Provider {
  public final int id;

  public SingletonProvider(int id) {
    this.id = id;
  }

  @Override
  public final Object get() {
    if (id != 0) {
      if (id != 1) {
        // Any id other than 0 or 1 fails when get() is called, not at construction.
        throw new AssertionError(id);
      }
      return NavigatorModule_ProvideNavigatorFactory.provideNavigator();
    }
    return new dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl();
  }
}
