package app;

/**
 * The bundled app config files (res/raw) that AppConfig names.
 */
public final class ConfigResourceIds {
    public static final int offtheball_config_9_3_0 = R.raw.offtheball_config_9_3_0;

    public static final int offtheball_staging_config_9_3_0 = R.raw.offtheball_staging_config_9_3_0;

    private ConfigResourceIds() {
    }
}
