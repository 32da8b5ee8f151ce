package app.tts

import android.os.Looper
import android.speech.tts.TextToSpeech
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowTextToSpeech

/**
 * Speech as Android Auto's service asks for it (a voice search that found nothing): the service
 * mutes playback while speaking and unmutes on its listener's done or error.
 */
@RunWith(RobolectricTestRunner::class)
class SpeechTest {

    @Test
    fun anEngineThatFailsToStartReportsTheErrorToTheSpeaker() {
        val errors = mutableListOf<String>()
        val speaker = object : TtsUtteranceListener {
            override fun onStart(text: String) {}
            override fun onDone(text: String) {}
            override fun onError(text: String) { errors += text }
        }
        SpeechManager.speak(ApplicationProvider.getApplicationContext(), "No results found for jazz", speaker)
        shadowOf(Looper.getMainLooper()).idle()

        // the text-to-speech engine reports that it could not start
        shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).onInitListener.onInit(TextToSpeech.ERROR)
        assertEquals(listOf("No results found for jazz"), errors)
    }

    @Test
    fun theSpeakerHearsTheSpokenTextWhenTheUtteranceIsDone() {
        val done = mutableListOf<String>()
        val speaker = object : TtsUtteranceListener {
            override fun onStart(text: String) {}
            override fun onDone(text: String) { done += text }
            override fun onError(text: String) {}
        }
        SpeechManager.speak(ApplicationProvider.getApplicationContext(), "No results found for jazz", speaker)
        shadowOf(Looper.getMainLooper()).idle()

        // the text-to-speech engine starts, speaks the message and finishes it
        shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).onInitListener.onInit(TextToSpeech.SUCCESS)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("No results found for jazz"), done)
    }
}
