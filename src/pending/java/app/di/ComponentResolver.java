/*
 * Turns a component into the requested type, casting a ComponentInstance directly and recursively
 * unwrapping ComponentHolder objects through generatedComponent until an instance appears.
 */
package app.di;

import app.component.ComponentHolder;
import app.component.ComponentInstance;

public abstract class ComponentResolver {
    public static <T> T get(Object component, Class<T> type) {
        if (component instanceof ComponentInstance) {
            return type.cast(component);
        }
        if (component instanceof ComponentHolder) {
            return get(((ComponentHolder<?>) component).generatedComponent(), type);
        }
        // A null component fails here with NullPointerException from getClass, not this exception.
        throw new IllegalStateException(
                "Given component holder " + component.getClass() + " does not implement " +
                        ComponentInstance.class + " or " + ComponentHolder.class
        );
    }
}
