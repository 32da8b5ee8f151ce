package app.stacks

/**
 * Hears a station or interest in a stack being selected or deselected.
 */
interface StationSelectListener {
    fun onSelect(item: Any)
    fun onDeselect(item: Any)
}
