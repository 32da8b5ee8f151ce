package app.ui.callbacks;

import app.core.resources.Disposable;
import app.core.resources.ResourceAcquirer;

/**
 * listener for navigation clicks that can also hold disposables
 */
public interface NavigationListener extends ResourceAcquirer {
    /**
     * Redeclared from ResourceAcquirer so a navigation listener can also be handed disposables to
     * hold.
     */
    @Override
    void acquire(Disposable disposable);

    void onNavigationClick();
}
