/*
 * Reports through getEnabled whether the implementing object is currently enabled.
 */
package app.ads2;

public interface Enablable {

    boolean getEnabled();

}
