/*
 * Plain data: an index with a start value and an end value.
 */
package app.layout.motion;

public final class TimedSample{
    public int index;
    public float startValue;
    public float endValue;
}
