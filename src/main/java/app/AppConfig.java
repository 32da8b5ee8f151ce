/*
 * Constant holder for the app identifier, the production and staging remote config locations, and
 * the matching bundled config resource ids. INSTANCE gives callers an object to call the two
 * getters on, and each getter just returns its static resource id field.
 */
package app;

public final class AppConfig {
    public static final int $stable = 0;

    public static final app.AppConfig INSTANCE = new app.AppConfig();
    
    public static final String APP_ID = "YOUR_APP_ID";

    public static final String CONFIG_URL = "https://config.example/startup/client/app/app_config_9_3_0.xml";

    public static final String STAGING_CONFIG_URL = "https://config.example/startup/client/app/app_staging_config_9_1_0.xml";
    
    public static final int configRes = ConfigResourceIds.offtheball_config_9_3_0;

    public static final int stagingConfigRes = ConfigResourceIds.offtheball_staging_config_9_3_0;

    public final int getCONFIG_RES() {
        return configRes;
    }

    public final int getSTAGING_CONFIG_RES() {
        return stagingConfigRes;
    }
}
