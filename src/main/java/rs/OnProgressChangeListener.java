package rs;

/**
 * Told when the user moves an equalizer bar: the bar's frequency band and its new level in dB.
 */
public interface OnProgressChangeListener {
    void onProgressChanged(int frequencyBand, int dB);
}
