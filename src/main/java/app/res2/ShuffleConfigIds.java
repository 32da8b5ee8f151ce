/*
 * Integer ids for two config resources, kept as non-final static fields.
 */
package app.res2;

public abstract class ShuffleConfigIds {

    public static int shuffle_global_config_8_0_3 = 2132082697;

    public static int shuffle_global_staging_config_8_0_3 = 2132082698;

}
