/*
 * Fills a map, once at class load, from tags of the form "layout/<name>_0" to the matching layout
 * resource ids.
 */
package app.fragment;

import java.util.HashMap;

import ie.dalmetix.base.R;

public abstract class LayoutIds {
    public static final HashMap<String, Integer> layoutIds;

    static {
        // The capacity of 4 matches the four entries.
        HashMap<String, Integer> ids = new HashMap<>(4);
        ids.put("layout/equalizer_bar_0", R.layout.equalizer_bar);
        ids.put("layout/equalizer_bar_wrapper_0", R.layout.equalizer_bar_wrapper);
        ids.put("layout/equalizer_layout_0", R.layout.equalizer_layout);
        ids.put("layout/expandable_playbar_0", R.layout.expandable_playbar);
        layoutIds=ids;
    }
}
