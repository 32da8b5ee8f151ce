package ie.dalmetix.base;

/**
 * Build constants of the app, as the build generates them for a debug build: the debug menu reads
 * the log level, log caching and shake-to-open flags from here.
 */
public final class BuildConfig {
    public static final boolean DEBUG = true;
    public static final String APPLICATION_ID = "ie.dalmetix.base";
    public static final String BUILD_TYPE = "debug";
    public static final int VERSION_CODE = 1;
    public static final String VERSION_NAME = "9.3.0";
    public static final int LOG_LEVEL = 5;
    public static final boolean CACHE_LOGS = false;
    public static final boolean SEND_DEBUG_ON_SHAKE = true;
}
