/*
 * Builder that takes a Service and produces a Hilt ServiceComponent.
 */
package di.builders;

import android.app.Service;

import dagger.hilt.android.components.ServiceComponent;

public interface ServiceComponentBuilder
{
    ServiceComponentBuilder service(Service service);

    ServiceComponent build();
}
