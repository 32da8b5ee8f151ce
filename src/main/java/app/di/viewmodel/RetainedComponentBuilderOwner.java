/*
 * Extends RetainedComponentBuilderProvider and redeclares its SavedStateComponentBuilder method
 * without change.
 */
package app.di.viewmodel;

import di.builders.SavedStateComponentBuilder;

public interface RetainedComponentBuilderOwner extends RetainedComponentBuilderProvider {
    @Override
    SavedStateComponentBuilder retainedComponentBuilder();
}
