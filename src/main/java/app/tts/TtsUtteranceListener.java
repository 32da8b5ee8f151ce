/*
 * Receives start, completion and error events, each identified by the utterance text.
 */
package app.tts;

public interface TtsUtteranceListener {
    void onDone(String text);

    void onError(String text);

    void onStart(String text);
}
