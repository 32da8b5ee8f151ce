package viewmodel3;

import java.util.Map;

import di.builders.ViewModelComponentBuilder;

/**
 * Entry point providing the view model component builder and keys.
 */
public interface ViewModelEntryPoint extends InsertPointSetTypeToken.FactoryEntryPoint {
    /**
     * Redeclares both FactoryEntryPoint methods unchanged. getViewModelKeys returns a raw Map.
     */
    @Override
    ViewModelComponentBuilder getViewModelComponentBuilder();

    @Override
    Map getViewModelKeys();
}
