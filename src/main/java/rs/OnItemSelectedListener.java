package rs;

/**
 * Told which item of a spinner was picked (equalizer presets).
 */
public interface OnItemSelectedListener {
    void onItemSelected(int position);
}
