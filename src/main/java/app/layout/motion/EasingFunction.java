/*
 * Maps an input fraction to an output float; each implementation chooses the curve.
 */
package app.layout.motion;

/**
 * Easing function.
 */
public interface EasingFunction {
    float getInterpolation(float fraction);
}
