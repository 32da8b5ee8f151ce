/*
 * Singleton reached through INSTANCE whose provideNavigator always returns the shared
 * Navigator.INSTANCE.
 */
package app.di.navigation;

import ie.dalmetix.base.model.navigator.Navigator;

public final class Router {
    public static final int $stable = 0;
    public static final Router INSTANCE = new Router();

    public final Navigator provideNavigator() {
        return Navigator.INSTANCE;
    }

}
