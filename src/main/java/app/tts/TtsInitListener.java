/*
 * Receives one integer init status; the implementations shown treat 0 as ready to speak.
 */
package app.tts;

public interface TtsInitListener {
    void onInit(int status);
}
