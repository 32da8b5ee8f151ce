/*
 * Counts up by one on each read until current reaches limit, then holds.
 */
package app.layout.motion;

public final class ClampedIncrementValue implements FloatValueSource{
    public float current;
    public float limit;
    public boolean finished;
    public String name;
    public String label;
    @Override
    public float value(){
        // finished never resets, so once current reaches limit later reads return current
        // unchanged. Example: current 2 and limit 3 give 3, then 3 again.
        if ( current >= limit) finished = true;
        if ( !finished) current = current + 1;
        return current;
    }
}
