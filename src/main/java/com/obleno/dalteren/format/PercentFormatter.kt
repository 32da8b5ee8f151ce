/*
 * Formats a label and a fraction as the quoted label and a whole percent.
 */
package com.obleno.dalteren.format

internal object PercentFormatter :
    (Pair<String, Number>) -> String {
    /**
     * The fraction is scaled by 100 and truncated toward zero, so ("x", 0.257) becomes 'x': 25%.
     */
    override operator fun invoke(value: Pair<String, Number>): String =
        "'${value.first}': ${(value.second.toFloat() * 100).toInt()}%"
}
