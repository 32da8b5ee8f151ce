/*
 * Compares two objects so that two nulls match, while a single null never matches.
 */
package app.wearable.nodes;

public abstract class NullSafeEquals {
    public static boolean nullSafeEquals(Object o1, Object o2) {
        if (o1 == o2) {
            return true;
        }
        return o1 != null && o1.equals(o2);
    }
}
