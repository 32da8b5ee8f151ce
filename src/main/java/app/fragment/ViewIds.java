package app.fragment;

import ie.dalmetix.base.R;

/**
 * View ids of the equalizer layouts that their bindings look views up by.
 */
public abstract class ViewIds {
    public static int lytEquBars = R.id.lytEquBars;
    public static int seekBar = R.id.seekBar;
}
