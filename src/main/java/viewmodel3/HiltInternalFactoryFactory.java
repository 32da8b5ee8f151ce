package viewmodel3;

import java.util.Map;

import di.builders.ViewModelComponentBuilder;

/**
 * Holds the map and component builder used to create view model factories.
 */
public final class HiltInternalFactoryFactory {
    public final ViewModelComponentBuilder componentBuilder;
    /**
     * The map reference is stored without copying, so later changes to the passed map show up
     * here.
     */
    public final Map factories;

    public HiltInternalFactoryFactory(Map factories, ViewModelComponentBuilder componentBuilder) {
        this.factories = factories;
        this.componentBuilder = componentBuilder;
    }

}
