/*
 * Holds the one factory instance that NavigatorModule_ProvideNavigatorFactory.create returns on
 * every call.
 */
package app.di.navigation;

public abstract class NavigatorModuleHolder {
  public static final NavigatorModule_ProvideNavigatorFactory FACTORY = new NavigatorModule_ProvideNavigatorFactory(0);
}
