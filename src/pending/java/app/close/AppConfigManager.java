package app.close;

import app.startup.StartupStatusCallback;

/**
 * Call init before getAppConfig; isInitialised reports whether that has finished.
 */
public interface AppConfigManager {
    boolean isInitialised();
    AppConfig getAppConfig();
    void init(PlaybackConfig playbackConfig, StartupStatusCallback callback);
}
