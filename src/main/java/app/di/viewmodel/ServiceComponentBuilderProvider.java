/*
 * Single-method interface that returns a ServiceComponentBuilder to its callers.
 */
package app.di.viewmodel;

import di.builders.ServiceComponentBuilder;

public interface ServiceComponentBuilderProvider {
    ServiceComponentBuilder serviceComponentBuilder();
}
