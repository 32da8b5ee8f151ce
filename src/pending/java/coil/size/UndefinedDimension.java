/*
 * A single shared Dimension value for an undefined size, printed as Dimension.Undefined.
 */
package coil.size;

public final class UndefinedDimension extends Dimension {
    public static final UndefinedDimension INSTANCE = new UndefinedDimension();

    @Override
    public final String toString() {
        return "Dimension.Undefined";
    }
}
