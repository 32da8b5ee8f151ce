package app.tts

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.speech.tts.TextToSpeech
import app.log2.LogHelper
import java.util.Locale

object SpeechManager : TextToSpeech.OnInitListener {

    // TTS instance
    private var tts: TextToSpeech? = null

    // To hold callback
    @JvmField internal var progressListener: TtsUtteranceListener? = null

    // Flag to indicate ready for action
    private var ready = false

    // To hold initialisation callback for TextToSpeech
    private var initListener: TtsInitListener? = null

    // Locale requirements
    private var locale: Locale? = null

    /**
     * Creating TextToSpeech starts async setup; ready stays false until onInit reports SUCCESS.
     */
    fun init(context: Context, initCallback: TtsInitListener, locale: Locale?) {
        initListener = initCallback
        this.locale = locale
        tts = TextToSpeech(context, this)
    }

    override fun onInit(status: Int) {
        LogHelper.d(this, "onInit($status)")
        if (status == TextToSpeech.SUCCESS) {
            // Only an exact LANG_AVAILABLE match sets the locale; country or variant matches keep
            // the engine default.
            if (tts != null && tts?.isLanguageAvailable(locale) == TextToSpeech.LANG_AVAILABLE) {
                tts?.setLanguage(locale)
            } else {
                // Setting locale has failed, using default language
                LogHelper.d(this, "Using default language")
            }
            tts?.setOnUtteranceProgressListener(UtteranceListener())
            ready = true
        }
        // Called for every status, so the init callback also runs when setup failed.
        initListener?.onInit(status)
    }

    fun speak(words: String, allowSpeakOver: Boolean) {
        LogHelper.d(this, "speak($words)")
        if (ready) {
            val utteranceId = words
            // QUEUE_FLUSH drops anything still queued, and allowSpeakOver is never read. The
            // utterance id is the text, so the progress listener hears back the words spoken.
            tts?.speak(words, TextToSpeech.QUEUE_FLUSH, null, utteranceId)
        } else {
            LogHelper.e(this, "TextToSpeech not initialised")
        }
    }

    /**
     * Posted to the main looper so init and state changes happen on one thread.
     */
    fun speak(context: Context, message: String, listener: TtsUtteranceListener?) {
        Handler(Looper.getMainLooper()).post {
            if (ready) {
                progressListener = listener
                speak(message, true)
            } else {
                // A failed init is reported to the listener's onError instead of speaking. Another
                // call before onInit replaces the tts instance and callback.
                init(context, SpeakOnInitCallback(message, listener), Locale.getDefault())
            }
        }
    }

    fun speak(context: Context, message: String, listener: TtsUtteranceListener?, locale: Locale?) {
        Handler(Looper.getMainLooper()).post {
            if (ready) {
                progressListener = listener
                speak(message, true)
            } else {
                init(context, AlternateSpeakOnInitCallback(message, listener), locale)
            }
        }
    }


}
