package com.offtheball;

import app.AppConfig;
import app.ApplicationComponent;
import app.resources.BaseApp;
import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

/**
 * The app's Application, named in the manifest: the config it starts from (AppConfig), and the
 * root of the app's Hilt components, which it builds and which injects it before the start-up runs.
 */
public class Application extends BaseApp implements GeneratedComponentManagerHolder {

    private final ApplicationComponentManager componentManager =
            new ApplicationComponentManager(ApplicationComponent::new);

    @Override
    public void onCreate() {
        ((ApplicationComponent) generatedComponent()).injectApplication(this);
        super.onCreate();
    }

    @Override
    public final ApplicationComponentManager componentManager() {
        return componentManager;
    }

    @Override
    public final Object generatedComponent() {
        return componentManager.generatedComponent();
    }

    @Override
    public int getConfigRes() {
        return AppConfig.configRes;
    }

    @Override
    public String getAppId() {
        return AppConfig.APP_ID;
    }

    @Override
    public String getConfigUrl() {
        return AppConfig.CONFIG_URL;
    }
}
