/*
 * Abstract Binder subclass whose implementations store and return a Config.
 */
package config;

import android.os.Binder;

public abstract class ManagerBase extends Binder {

    public ManagerBase() {
    }

    public ManagerBase(int unused) {
    }

    public abstract void setConfig(Config config);

    public abstract Config getConfig();
}
