/*
 * Single-method interface that returns a ViewWithLifecycleComponentBuilder to its callers.
 */
package app.di.viewmodel;

import di.builders.ViewWithLifecycleComponentBuilder;

public interface ViewWithFragmentComponentBuilderProvider {
    ViewWithLifecycleComponentBuilder viewWithFragmentComponentBuilder();
}
