/*
 * Weekdays numbered 0 (Monday) to 6 (Sunday); fromInt maps back, giving null for any other number.
 */
package ie.dalmetix.base.model.schedule

enum class Day(private val intVal: Int) {
    MONDAY(0),
    TUESDAY(1),
    WEDNESDAY(2),
    THURSDAY(3),
    FRIDAY(4),
    SATURDAY(5),
    SUNDAY(6);

    val value: Int get() { return intVal }

    companion object {
        private val map = values().associateBy(Day::value)
        fun fromInt(value: Int) = map[value]
    }
}
