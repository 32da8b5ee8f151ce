/*
 * A single-method source of floats, read through value().
 */
package app.layout.motion;

public interface FloatValueSource{
    float value();
}
