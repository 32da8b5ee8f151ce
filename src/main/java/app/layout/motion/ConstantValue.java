/*
 * Returns the stored value unchanged on every read.
 */
package app.layout.motion;

public final class ConstantValue implements FloatValueSource{
    public float value;
    @Override
    public float value(){
        return value;
    }
}
