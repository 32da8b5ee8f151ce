/*
 * Holds one XML resource id as a reassignable static int.
 */
package app.res2;

public abstract class XmlIds {

    public static int analytics_mappings = 2131820544;

}
