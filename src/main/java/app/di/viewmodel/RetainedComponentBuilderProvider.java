/*
 * Single-method interface that returns a SavedStateComponentBuilder for retained components.
 */
package app.di.viewmodel;

import di.builders.SavedStateComponentBuilder;

public interface RetainedComponentBuilderProvider {
    SavedStateComponentBuilder retainedComponentBuilder();
}
