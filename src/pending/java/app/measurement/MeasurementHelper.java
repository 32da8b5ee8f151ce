/*
 * Serves as the base for helpers built around a g_2 service. The constructor hands the service's l
 * field to BaseHelper and keeps the service. Each getter reads one service field and passes it
 * through g_2.v before returning it.
 */
package app.measurement;

import com.google.android.gms.measurement.internal.d_2;
import com.google.android.gms.measurement.internal.g_2;
import com.google.android.gms.measurement.internal.h_2;
import db.BaseHelper;

public abstract class MeasurementHelper extends BaseHelper {

    public final g_2 service;

    public MeasurementHelper(g_2 service) {
        super(service.l);
        this.service = service;
    }

    /**
     * Fields are read on every call rather than cached, so later changes to the service are seen.
     */
    public h_2 getPrimary() {
        h_2 primary = service.g;
        g_2.v(primary);
        return primary;
    }

    public Scheduler getScheduler() {
        Scheduler scheduler = service.f;
        g_2.v(scheduler);
        return scheduler;
    }

    public ConfigStore2 getConfigStore() {
        ConfigStore2 configStore = service.c;
        g_2.v(configStore);
        return configStore;
    }

    public d_2 getDatabase() {
        d_2 database = service.a;
        g_2.v(database);
        return database;
    }
}
