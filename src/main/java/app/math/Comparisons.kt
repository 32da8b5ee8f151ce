package app.math

/**
 * Extension forms of [ComparisonUtils]: false when either value is null.
 */
fun Int?.isGreaterThan(theirVal: Int?): Boolean = ComparisonUtils.isGreaterThan(this, theirVal)

fun Int?.isLessThan(theirVal: Int?): Boolean = ComparisonUtils.isLessThan(this, theirVal)

fun Long?.isGreaterThan(theirVal: Long?): Boolean = ComparisonUtils.isGreaterThan(this, theirVal)

fun Long?.isLessThan(theirVal: Long?): Boolean = ComparisonUtils.isLessThan(this, theirVal)
