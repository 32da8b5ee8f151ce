/*
 * Single-method interface that returns a FragmentComponentBuilder to its callers.
 */
package app.di.viewmodel;

import di.builders.FragmentComponentBuilder;

public interface FragmentComponentBuilderProvider {
    FragmentComponentBuilder fragmentComponentBuilder();
}
