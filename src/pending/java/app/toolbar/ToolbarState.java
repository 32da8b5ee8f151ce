/*
 * Immutable holder that pairs a j2_2 value, a ToolbarModel and an int, all fixed by its
 * constructor.
 */
package app.toolbar;

import androidx.appcompat.widget.j2_2;

public final class ToolbarState {

    public final j2_2 flags;

    public final ToolbarModel model;

    public final int toolbar;

    public ToolbarState(j2_2 flags, ToolbarModel model, int toolbar) {
        this.flags = flags;
        this.model = model;
        this.toolbar = toolbar;
    }
}
