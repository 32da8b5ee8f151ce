/*
 * Turns a registrar's components into a new list in the same order. Each component with a non-null
 * name is replaced by the result of withFactory with a ComponentFactory built from that name and
 * the component. Unnamed components are added unchanged.
 */
package app.registry;

import com.google.firebase.components.ComponentRegistrar;

import java.util.ArrayList;
import java.util.List;

import app.factory.ComponentFactory;

import app.components.Component;
import app.components.InsertPointSetTypeToken;

public class ComponentRegistrarProcessor implements InsertPointSetTypeToken {
    public ComponentRegistrarProcessor() {}

    @Override
    public final List<Component<?>> processRegistrar(ComponentRegistrar registrar) {
        // The result is a fresh list, so the registrar's own list is never modified.
        List<Component<?>> components = new ArrayList<Component<?>>();
        // If getComponents returns null, the for-each loop throws NullPointerException.
        List<Component<?>> registrarComponents = registrar.getComponents();
        for (Component<?> component : registrarComponents) {
            final String cps = component.name;
            if (cps != null) {
                // Named components get a wrapping factory built from the name and the component
                component = component.withFactory(new ComponentFactory(cps, component, 1));
            }
            components.add(component);
        }

        return components;
    }

    /**
     * The int argument is ignored.
     */
    public ComponentRegistrarProcessor(int i) {}
}
