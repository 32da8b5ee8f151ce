/*
 * Holds sixteen composable lambdas, each built once when the object is first initialized. It also
 * has sixteen content getters that return those same instances typed as r_2. Every read of a field
 * or its matching getter yields the identical object, so nothing is rebuilt after initialization.
 */
package ie.dalmetix.base.view.activity.home

import androidx.compose.foundation.text.selection.j_2
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import s10.r_2

// Shared composable lambda instances, each created once under its group key.
object HomeComposableSingletons {
    /**
     * JvmField exposes each lambda as a plain static field with no accessor. Each call passes
     * tracking as false. The j_2 argument does not follow field order: first uses 9 and tenth uses
     * 8. Reordering or renaming fields must therefore keep each key, flag and argument together.
     */
    @JvmField
    val first: ComposableLambda = composableLambdaInstance(-591426116, false, j_2(9))

    @JvmField
    val second: ComposableLambda = composableLambdaInstance(194924541, false, j_2(16))

    @JvmField
    val third: ComposableLambda = composableLambdaInstance(981275198, false, j_2(17))

    @JvmField
    val fourth: ComposableLambda = composableLambdaInstance(1767625855, false, j_2(2))

    @JvmField
    val fifth: ComposableLambda = composableLambdaInstance(-1740990784, false, j_2(3))

    @JvmField
    val sixth: ComposableLambda = composableLambdaInstance(-954640127, false, j_2(4))

    @JvmField
    val seventh: ComposableLambda = composableLambdaInstance(-168289470, false, j_2(5))

    @JvmField
    val eighth: ComposableLambda = composableLambdaInstance(618061187, false, j_2(6))

    @JvmField
    val ninth: ComposableLambda = composableLambdaInstance(1404411844, false, j_2(7))

    @JvmField
    val tenth: ComposableLambda = composableLambdaInstance(706001554, false, j_2(8))

    @JvmField
    val eleventh: ComposableLambda = composableLambdaInstance(1492352211, false, j_2(10))

    @JvmField
    val twelfth: ComposableLambda = composableLambdaInstance(-2016264428, false, j_2(11))

    @JvmField
    val thirteenth: ComposableLambda = composableLambdaInstance(-1229913771, false, j_2(12))

    @JvmField
    val fourteenth: ComposableLambda = composableLambdaInstance(-443563114, false, j_2(13))

    @JvmField
    val fifteenth: ComposableLambda = composableLambdaInstance(342787543, false, j_2(14))

    @JvmField
    val sixteenth: ComposableLambda = composableLambdaInstance(1129138200, false, j_2(15))

    /**
     * Getters return the stored field rather than creating anything, so contentFourth and fourth
     * are the same instance on every read.
     */
    val contentFourth: r_2
        get() {
            return fourth;
        }

    val contentFifth: r_2
        get() {
            return fifth;
        }

    val contentSixth: r_2
        get() {
            return sixth;
        }

    val contentSeventh: r_2
        get() {
            return seventh;
        }

    val contentEighth: r_2
        get() {
            return eighth;
        }

    val contentNinth: r_2
        get() {
            return ninth;
        }

    val contentTenth: r_2
        get() {
            return tenth;
        }

    val contentEleventh: r_2
        get() {
            return eleventh;
        }

    val contentTwelfth: r_2
        get() {
            return twelfth;
        }

    val contentThirteenth: r_2
        get() {
            return thirteenth;
        }

    val contentFourteenth: r_2
        get() {
            return fourteenth;
        }

    val contentFifteenth: r_2
        get() {
            return fifteenth;
        }

    val contentSixteenth: r_2
        get() {
            return sixteenth;
        }

    /**
     * Expression-bodied getters behave exactly like the block-bodied ones above.
     */
    val contentFirst: r_2
        get() = first;

    val contentSecond: r_2
        get() = second;

    val contentThird: r_2
        get() = third;
}
