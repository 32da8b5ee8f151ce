/*
 * Adapts View.OnClickListener to ClickCallback, so one callback can serve many views, each
 * delegate carrying the index it reports.
 */
package click;

import android.view.View;

public final class ClickDelegate implements View.OnClickListener {

    public final ClickCallback callback;
    /**
     * Reported as the id argument on every click.
     */
    public final int index;

    public ClickDelegate(final ClickCallback callback, final int index) {
        this.callback = callback;
        this.index = index;
    }

    @Override
    public final void onClick(final View v) {
        callback._internalCallbackOnClick(index, v);
    }

}
