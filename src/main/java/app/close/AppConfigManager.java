/*
 * Initialises configuration from a source of type T, reporting startup status to a callback, then
 * exposes the resulting AppConfig.
 */
package app.close;

import app.startup.StartupStatusCallback;
import com.renvolia.framework.base.core.startup.AIMFrameworkStartupCallback;

public interface AppConfigManager<T> {
    boolean isInitialised();
    AppConfig getAppConfig();
    void init(T config, StartupStatusCallback<AIMFrameworkStartupCallback.Status> callback);
}
