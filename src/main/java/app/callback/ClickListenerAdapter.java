/*
 * Adapts a ClickCallback to View.OnClickListener, passing each click on with the fixed index given
 * at construction, so one callback can serve many indexed views.
 */
package app.callback;

import android.view.View;

public final class ClickListenerAdapter implements View.OnClickListener {
    public final ClickCallback callback;
    public final int index;

    public ClickListenerAdapter(ClickCallback clickCallback, int i) {
        this.callback = clickCallback;
        this.index = i;
    }

    @Override
    public final void onClick(View view) {
        this.callback._internalCallbackOnClick(this.index, view);
    }
}
