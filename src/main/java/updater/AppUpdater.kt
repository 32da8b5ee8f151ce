package updater

import android.content.Context

/**
 * One start-up step that brings the app up to date; it calls onComplete when it has finished.
 */
interface AppUpdater {
    fun execute(context: Context, onComplete: () -> Unit)
}
