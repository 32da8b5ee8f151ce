/*
 * Forwards finished or failed utterances to the callback stored on SpeechManager, then clears it
 * so each registered callback hears one result; start events are ignored.
 */
package app.tts

import android.speech.tts.UtteranceProgressListener

class UtteranceListener: UtteranceProgressListener() {

    override fun onStart(utteranceId: String) { }

    override fun onDone(utteranceId: String) {
        SpeechManager.progressListener?.onDone(utteranceId)
        SpeechManager.progressListener = null
    }

    override fun onError(utteranceId: String) {
        SpeechManager.progressListener?.onError(utteranceId)
        SpeechManager.progressListener = null
    }

}
