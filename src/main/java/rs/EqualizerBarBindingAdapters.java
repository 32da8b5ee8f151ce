package rs;

import com.renvolia.framework.mvvvm.view.AIMEqualizerBar;

/**
 * Binding adapters of an equalizer bar: its band, its level within the band's range, and the
 * listener told when the user moves it.
 */
public final class EqualizerBarBindingAdapters {

    private EqualizerBarBindingAdapters() {
    }

    public static void setFrequencyBand(final AIMEqualizerBar bar, final Integer frequencyBand) {
        bar.setFrequencyBand(frequencyBand == null ? 0 : frequencyBand);
    }

    public static void setCurrentDB(final AIMEqualizerBar bar, final Integer dB, final Integer maxDB, final Integer minDB) {
        bar.setLevel(dB == null ? 0 : dB, maxDB == null ? 0 : maxDB, minDB == null ? 0 : minDB);
    }

    public static void setOnSeekBarChangeListener(final AIMEqualizerBar bar, final OnProgressChangeListener listener) {
        bar.setOnProgressChangeListener(listener);
    }
}
