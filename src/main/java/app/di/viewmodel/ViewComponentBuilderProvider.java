/*
 * Single-method interface that returns a ViewComponentBuilder to its callers.
 */
package app.di.viewmodel;

import di.builders.ViewComponentBuilder;

public interface ViewComponentBuilderProvider {
    ViewComponentBuilder viewComponentBuilder();
}
