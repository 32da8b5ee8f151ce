/*
 * Each value() call adds step to total and returns the new total, so total 1 and step 0.5 give
 * 1.5, then 2.
 */
package app.layout.motion;

public final class AccumulatingValue implements FloatValueSource{
    public float total;
    public float step;
    @Override
    public float value(){
        return (total = total + step);
    }
}
