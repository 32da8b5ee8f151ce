package feed

/**
 * Hears a queue row asking to open the player.
 */
interface ItemClickListener {
    fun onOpenPlayer()
}
