/*
 * Speaks a stored text once the speech engine reports its init status. On status 0, the stored
 * listener becomes SpeechManager's shared progress listener and the text is spoken. Any other
 * status passes the text to the listener's onError, if a listener was given.
 */
package app.tts;

public final class AlternateSpeakOnInitCallback implements TtsInitListener {
    public final TtsUtteranceListener listener;
    public final String text;

    public AlternateSpeakOnInitCallback(String str, TtsUtteranceListener ttsUtteranceListener) {
        this.text = str;
        this.listener = ttsUtteranceListener;
    }

    @Override
    public final void onInit(int status) {
        TtsUtteranceListener ttsUtteranceListener = this.listener;
        String str = this.text;
        if (status == 0) {
            SpeechManager speechManager = SpeechManager.INSTANCE;
            speechManager.getClass();
            // The listener is a static field, so setting it replaces whatever listener an earlier
            // callback left.
            SpeechManager.progressListener = ttsUtteranceListener;
            speechManager.speak(str, true);
            return;
        }
        if (ttsUtteranceListener != null) {
            ttsUtteranceListener.onError(str);
        }
    }
}
