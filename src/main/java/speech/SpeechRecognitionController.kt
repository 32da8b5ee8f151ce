/*
 * Drives Android's SpeechRecognizer as a detector algorithm, reporting lifecycle events and the
 * top transcript with its confidence to a weakly held Detector. start builds a fresh recognizer
 * and begins listening. pause and resume stop and restart listening on that same recognizer, while
 * stop ends listening and releases the recognizer after a delay. Each listening span is subtracted
 * from totalDuration, and two flags make the start and stop beeps alternate rather than repeat.
 */
package speech

import algorithm.DetectorAlgorithm
import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.media.AudioManager
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.speech.RecognitionListener
import android.speech.RecognizerIntent
import android.speech.SpeechRecognizer
import detection.Detector
import permissions.PermissionChecker
import java.lang.ref.WeakReference

class SpeechRecognitionController(context: Context?, language: String, totalDuration: Long, startTimestamp: Long?, startSoundPlayed: Boolean, stopSoundPlayed: Boolean) : DetectorAlgorithm {
    private var context: Context? = null
    private var recognizer: SpeechRecognizer? = null
    /**
     * Remaining listening time in milliseconds, reduced by stopRecognition and never below zero.
     */
    internal var totalDuration = 0L
    override var listener: WeakReference<Detector>? = null
    private val language: String
    internal var startTimestamp: Long? = null
    private var startSoundPlayed = false
    private var stopSoundPlayed = false

    init {
        this.context = context
        this.language = language
        this.totalDuration = totalDuration
    }

    /**
     * Reports only final results: the first transcript and the first confidence score, or 0 when
     * scores are absent; a missing bundle or result list reports nothing.
     */
    internal val recognitionListener: RecognitionListener = object : RecognitionListener {
        override fun onReadyForSpeech(params: Bundle?) {}
        override fun onBeginningOfSpeech() {}
        override fun onRmsChanged(rmsdB: Float) {}
        override fun onBufferReceived(buffer: ByteArray?) {}
        override fun onEndOfSpeech() {}
        override fun onError(error: Int) {}
        override fun onResults(results: Bundle?) {
            results?.let { bundle ->
                bundle
                    .getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION)
                    ?.firstOrNull()
                    ?.let { text ->
                        val details = mapOf(
                                "transcript" to text,
                                "confidence" to (bundle.getFloatArray(SpeechRecognizer.CONFIDENCE_SCORES)?.firstOrNull() ?: 0f)
                        )
                        listener?.get()?.onCallback(this@SpeechRecognitionController, details)
                    }
            }
        }

        override fun onPartialResults(partialResults: Bundle?) {}
        override fun onEvent(eventType: Int, params: Bundle?) {}
    }
    private val mainHandler = Handler(Looper.getMainLooper())
    // Counts start() calls, so a delayed cleanup can tell whether a new session has begun.
    private var starts = 0

    fun stopRecognition() {
        recognizer?.stopListening()
        if (!stopSoundPlayed) {
            playBeepSoundIfNeeded()
            stopSoundPlayed = true
            startSoundPlayed = false
        }
        // Subtract the time spent listening from the remaining duration
        if (startTimestamp != null) {
            // For example, with 10000 remaining, a start at uptime 2000 and a stop at 5000 leave
            // 7000.
            totalDuration -= SystemClock.uptimeMillis() - startTimestamp!!
            if (totalDuration < 0) totalDuration = 0L
        }
        // Clearing the timestamp means a second stop without a new start subtracts nothing.
        startTimestamp = null
    }

    fun cleanup() {
        // Nulling the recognizer makes later startListening and stopListening calls no-ops through
        // the safe calls.
        recognizer?.destroy()
        recognizer = null
    }

    internal fun playBeepSoundIfNeeded() {
        if (context != null) {
            val audioManager = context!!.getSystemService(Context.AUDIO_SERVICE) as AudioManager
            if (audioManager.getStreamVolume(AudioManager.STREAM_NOTIFICATION) == 0) {
                val id = context!!.resources?.getIdentifier("beep_sound", "raw", context!!.packageName)
                val mediaPlayer = MediaPlayer.create(context, Uri.parse("android.resource://" + context!!.packageName + "/" + id))
                mediaPlayer.start()
            }
        }
    }

    fun startRecognition() {
        if (context != null) {
            // When permission is denied, the method returns before the beep and the timestamp, so
            // a following stop subtracts no time; a null context skips the check entirely.
            if (PermissionChecker.checkSelfPermission(context!!, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                listener?.get()?.onError(this, 9)
                return
            }
        }
        val intent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)
        intent.putExtra(RecognizerIntent.EXTRA_MAX_RESULTS, 10)
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, language)
        intent.putExtra("android.speech.extra.EXTRA_ADDITIONAL_LANGUAGES", arrayOf(language))

        // Beeps only on the first start after a stop, so resume after pause beeps again but
        // repeated starts do not.
        if (!startSoundPlayed) {
            playBeepSoundIfNeeded()
            startSoundPlayed = true
            stopSoundPlayed = false
        }
        recognizer?.startListening(intent)
        startTimestamp = SystemClock.uptimeMillis()
    }

    override fun start() {
        starts++
        cleanup()
        // When recognition is unavailable, recognizer stays null and listening is skipped, yet the
        // timestamp is still set and onStart still fires.
        if (context != null && SpeechRecognizer.isRecognitionAvailable(context!!)) {
            recognizer = SpeechRecognizer.createSpeechRecognizer(context!!)
            if (recognizer != null) {
                recognizer!!.setRecognitionListener(SpeechRecognitionListener(this))
            }
        }

        startRecognition()
        listener?.get()?.onStart(this)
    }

    override fun stop() {
        stopRecognition()
        // Give the recognizer time to deliver its results before releasing it
        // unless start() has begun a new session meanwhile
        val stoppedSession = starts
        // For example, a stop at starts 3 followed by a start within 5000 ms makes starts 4, so
        // this stale cleanup is skipped and the new recognizer survives.
        mainHandler.postDelayed({
            if (starts == stoppedSession) {
                listener?.get()?.onCleanup(this)
                cleanup()
            }
        }, SPEECH_PROCESSING_DELAY)
        listener?.get()?.onStop(this)
    }

    override fun pause() {
        stopRecognition()
        listener?.get()?.onPause(this)
    }

    override fun resume() {
        startRecognition()
        listener?.get()?.onResume(this)
    }

    companion object {
        /**
         * Milliseconds that stop waits before notifying onCleanup and destroying the recognizer.
         */
        const val SPEECH_PROCESSING_DELAY: Long = 5000
    }
}
