package app.databinding3;

import ie.dalmetix.base.R;

/**
 * View ids of the debug menu's dialog layout.
 */
public final class DebugIds {
    public static final int toolbar = R.id.toolbar;
    public static final int fragment_content = R.id.fragment_content;
}
