package app.audio

import android.content.Context
import android.media.AudioAttributes
import android.media.AudioFocusRequest
import android.media.AudioManager
import com.renvolia.framework.base.player.ServicePlayer
import java.lang.ref.WeakReference

/**
 * Holds audio focus for the player. Playback starts only once focus is granted; losing focus
 * pauses the player, and a short (transient) loss resumes it when focus comes back unless playback
 * was paused in the meantime.
 */
class AudioFocusHelper(
    private val contextRef: WeakReference<Context>,
    private val player: ServicePlayer
) : AudioManager.OnAudioFocusChangeListener {

    private var resumeOnGain = false
    private var focusRequest: AudioFocusRequest? = null

    private val audioManager: AudioManager?
        get() = contextRef.get()?.getSystemService(Context.AUDIO_SERVICE) as? AudioManager

    /**
     * Asks for focus before playing; true when it was granted.
     */
    fun play(): Boolean {
        val manager = audioManager ?: return false
        val request = focusRequest ?: AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
            .setAudioAttributes(
                AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_MEDIA)
                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                    .build()
            )
            .setOnAudioFocusChangeListener(this)
            .build()
            .also { focusRequest = it }
        resumeOnGain = false
        return manager.requestAudioFocus(request) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED
    }

    /**
     * Playback was paused: focus coming back must not resume it.
     */
    fun pause() {
        resumeOnGain = false
    }

    fun abandonFocus() {
        resumeOnGain = false
        focusRequest?.let { audioManager?.abandonAudioFocusRequest(it) }
    }

    override fun onAudioFocusChange(focusChange: Int) {
        when (focusChange) {
            AudioManager.AUDIOFOCUS_GAIN -> {
                if (resumeOnGain) {
                    resumeOnGain = false
                    player.play()
                }
            }
            AudioManager.AUDIOFOCUS_LOSS -> {
                resumeOnGain = false
                player.pause()
            }
            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT,
            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK -> {
                val playing = player.playbackState == com.renvolia.framework.base.player.AIMPlayerEvent.PlaybackState.PLAYING
                player.pause()
                resumeOnGain = playing
            }
        }
    }
}
