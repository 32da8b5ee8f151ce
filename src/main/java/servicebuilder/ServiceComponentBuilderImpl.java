package servicebuilder;

import android.app.Service;
import app.ViewComponent;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.internal.Preconditions;

/**
 * Builder of the service component (the glue Hilt's processor would generate). The component
 * class that implements Hilt's ServiceComponent is app.ViewComponent (through app.ViewBase).
 */
public final class ServiceComponentBuilderImpl implements ServiceComponentBuilder {
    private Service service;

    @Override
    public ServiceComponentBuilderImpl service(Service service) {
        this.service = Preconditions.checkNotNull(service);
        return this;
    }

    @Override
    public ViewComponent build() {
        Preconditions.checkBuilderRequirement(service, Service.class);
        return new ViewComponent();
    }
}
