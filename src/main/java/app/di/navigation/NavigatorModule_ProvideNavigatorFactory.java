/*
 * Dagger factory that takes the Navigator from the Router singleton and checks that it is not
 * null. Both get and the static provideNavigator return that same instance, while create returns
 * the shared holder instance.
 */
package app.di.navigation;

import ie.dalmetix.base.model.navigator.Navigator;

import dagger.internal.Preconditions;

public final class NavigatorModule_ProvideNavigatorFactory implements dagger.internal.Factory {
  public NavigatorModule_ProvideNavigatorFactory() {}

  public final Navigator get() {
    return provideNavigator();
  }

  public static NavigatorModule_ProvideNavigatorFactory create() {
    return NavigatorModuleHolder.FACTORY;
  }

  public static Navigator provideNavigator() {
    Navigator navigator = Router.INSTANCE.provideNavigator();
    Preconditions.checkNotNullFromProvides(navigator);
    return navigator;
  }

  public NavigatorModule_ProvideNavigatorFactory(int i) {}
}
