/*
 * Lazily creates the ApplicationComponent and returns it from every later call. It uses
 * double-checked locking on a volatile field with a private lock, so concurrent callers create at
 * most one instance.
 */
package app.di.viewmodel;

import app.ApplicationComponent;
import managers.GeneratedComponentManager;
import startup.ComponentFactory;

public final class ComponentManager implements GeneratedComponentManager {
    public volatile ApplicationComponent component;
    public final Object lock;
    public final ComponentProvider componentProvider;

    public ComponentManager(ComponentProvider componentProvider) {
        Object obj = new Object();
        this.lock = obj;
        this.componentProvider = componentProvider;
    }

    @Override
    public final Object generatedComponent() {
        if (this.component == null) {
            Object lock = this.lock;
            synchronized (lock) {
                if (this.component == null) {
                    // Fails fast when the provider is missing or of another kind
                    ((ComponentFactory) this.componentProvider).getClass();
                    // The component is built with no arguments; the provider is only checked,
                    // never called.
                    this.component = new ApplicationComponent();
                }
            }
        }
        return this.component;
    }
}
