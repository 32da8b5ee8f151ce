package adtree

import java.util.concurrent.Phaser

/**
 * Counts the fetches of an ad tree still running: each fetch registers before it starts and
 * deregisters when its node is done, and when the last one leaves, [onTreeComplete] runs once.
 */
class AdTreePhaser(private val onTreeComplete: () -> Boolean) : Phaser() {
    override fun onAdvance(phase: Int, registeredParties: Int): Boolean {
        if (registeredParties == 0) {
            onTreeComplete()
            return true
        }
        return false
    }
}
