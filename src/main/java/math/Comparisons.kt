package math

/** True when this value is strictly greater than [other]. */
fun <T : Comparable<T>> T.isGreaterThan(other: T): Boolean = this > other

/** True when this value is strictly less than [other]. */
fun <T : Comparable<T>> T.isLessThan(other: T): Boolean = this < other
