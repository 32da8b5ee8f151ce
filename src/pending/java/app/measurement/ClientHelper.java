/*
 * Gives client-side helpers typed access to components held by the AppComponentHost passed at
 * construction. Each getter casts the stored component back to AppComponentHost, reads one field,
 * passes it through AppComponentHost.checkInitialized and returns it. Start and stop are forwarded
 * to the host's ServiceController after checkService. Client calls routed to rejectClientCall
 * always fail.
 */
package app.measurement;

import com.google.android.gms.measurement.internal.e_2;
import db.BaseHelper;

public abstract class ClientHelper extends BaseHelper {

    public ClientHelper(AppComponentHost component) {
        super(component);
    }

    /**
     * The host field is read again on every call rather than cached, so a component the host
     * replaces later is picked up.
     */
    public e_2 getAppService() {
        AppComponentHost component = (AppComponentHost) this.component;
        e_2 appService = component.appService;
        AppComponentHost.checkInitialized(appService);
        return appService;
    }

    public EventDispatcher getEventLogger() {
        AppComponentHost component = (AppComponentHost) this.component;
        EventDispatcher eventLogger = component.eventLogger;
        AppComponentHost.checkInitialized(eventLogger);
        return eventLogger;
    }

    public DataCache getNetworkManager() {
        AppComponentHost component = (AppComponentHost) this.component;
        DataCache networkManager = component.networkManager;
        AppComponentHost.checkInitialized(networkManager);
        return networkManager;
    }

    @Override
    public void onStart() {
        AppComponentHost component = (AppComponentHost) this.component;
        ServiceController serviceController = component.serviceController;
        AppComponentHost.checkService(serviceController);
        serviceController.onStart();
    }

    @Override
    public void rejectClientCall() {
        throw new IllegalStateException("Unexpected call on client side");
    }

    @Override
    public void onStop() {
        AppComponentHost component = (AppComponentHost) this.component;
        ServiceController serviceController = component.serviceController;
        AppComponentHost.checkService(serviceController);
        serviceController.onStop();
    }
}
