/*
 * Callback interface that receives an integer force value for each shake.
 */
package app.shake;

public interface ShakeListener {

    void onShake(int force);
}
