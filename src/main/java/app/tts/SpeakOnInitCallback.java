/*
 * On init status 0, the stored listener becomes SpeechManager's shared progress listener and the
 * text is spoken. Any other status sends the text to the listener's onError when a listener
 * exists.
 */
package app.tts;

public final class SpeakOnInitCallback implements TtsInitListener {
    public final TtsUtteranceListener listener;
    public final String text;

    public SpeakOnInitCallback(String text, TtsUtteranceListener listener) {
        this.text = text;
        this.listener = listener;
    }

    @Override
    public final void onInit(int status) {
        TtsUtteranceListener ttsUtteranceListener = this.listener;
        String str = this.text;
        if (status == 0) {
            SpeechManager speechManager = SpeechManager.INSTANCE;
            speechManager.getClass();
            // It is set before speak, so progress events for this text reach this listener; any
            // earlier one is replaced.
            SpeechManager.progressListener = ttsUtteranceListener;
            speechManager.speak(str, true);
        } else if (ttsUtteranceListener != null) {
            ttsUtteranceListener.onError(str);
        }
    }
}
