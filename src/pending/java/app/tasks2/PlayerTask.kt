package app.tasks2

import com.google.android.material.datepicker.h_2
import com.renvolia.framework.cast.v3.PlayerProviderCastV3
import zg.r_2

/**
 * Runs one of three actions picked by kind: 0, 1, or any other value. target must be of the type
 * that branch casts to, or run() throws ClassCastException.
 */
class PlayerTask(val target: Any, val value: Long, val kind: Int) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                // Report the audio position to the listener
                (target as AudioHolder).listener.onAudioPositionAdvancing(value)
            }
            1 -> {
                // Show the formatted date as an error on the input field
                val holder = target as h_2

                holder.a.error = String.format(
                    holder.e,
                    kotlin.jvm.internal.v_2.k(value).replace(' ', '\u00A0')
                )
                holder.a()
            }
            else -> {
                // Seek the cast session to the given position
                val remoteMediaClient = (target as PlayerProviderCastV3).remoteMediaClient ?: return
                remoteMediaClient.seek(r_2().apply { a = value }.build())
            }
        }
    }
}
