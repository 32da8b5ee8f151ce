/*
 * Converts a value given in dp to pixels.
 */
package app.layout.motion;

public interface PixelConverter {
    float toPixels(float dp);
}
