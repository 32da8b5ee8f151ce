/*
 * Provides comparisons of boxed Integer and Long values that accept null: a null argument makes
 * the result false.
 */
package app.math;

public abstract class ComparisonUtils {
    public static final boolean isGreaterThan(Integer ourVal, Integer theirVal) {
        // The null checks run first, so unboxing never throws. With (null, 5), both isGreaterThan
        // and isLessThan return false, and equal values give false as well.
        return ourVal != null && theirVal != null && ourVal > theirVal;
    }

    public static final boolean isLessThan(Integer ourVal, Integer theirVal) {
        return ourVal != null && theirVal != null && ourVal < theirVal;
    }

    public static final boolean isGreaterThan(Long ourVal, Long theirVal) {
        return ourVal != null && theirVal != null && ourVal > theirVal;
    }

    public static final boolean isLessThan(Long ourVal, Long theirVal) {
        return ourVal != null && theirVal != null && ourVal < theirVal;
    }
}
