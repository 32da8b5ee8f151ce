package app.ui.callbacks;

import android.widget.SeekBar;

import androidx.databinding.BindingAdapter;

/**
 * Binding adapter for the player's seek bar.
 */
public final class SeekBarBindings {

    private SeekBarBindings() {}

    /**
     * Tells the listener when the user starts dragging the bar (so progress updates stop moving
     * it) and, on release, the position the user chose.
     */
    @BindingAdapter("onSeekBarChange")
    public static void setOnSeekBarChangeListener(final SeekBar seekBar, final SeekListener listener) {
        if (listener == null) {
            seekBar.setOnSeekBarChangeListener(null);
            return;
        }
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
                listener.onUserStartChangedSeekProgress();
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
                listener.onUserChangedSeekProgress(bar.getProgress());
            }
        });
    }
}
