package sorting

/**
 * An item that orders itself against another by its natural ordering, as `ComparableComparator` compares them.
 */
typealias SortableItem = Comparable<Any>
