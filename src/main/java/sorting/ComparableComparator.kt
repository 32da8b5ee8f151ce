/*
 * Orders SortableItem values by their own compareTo wherever a Comparator is required.
 */
package sorting

import java.util.Comparator

object ComparableComparator : Comparator<SortableItem> {
    override fun compare(a: SortableItem, b: SortableItem): Int = a.compareTo(b)
}
