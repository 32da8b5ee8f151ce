package callback;

import android.widget.CompoundButton;

/**
 * Checked-change listener a binding sets on a switch: passes each change to the binding with the
 * source id it was built with.
 */
public final class CheckedListener implements CompoundButton.OnCheckedChangeListener {

    public final CheckedCallbacks callbacks;
    public final int sourceId;

    public CheckedListener(final CheckedCallbacks callbacks, final int sourceId) {
        this.callbacks = callbacks;
        this.sourceId = sourceId;
    }

    @Override
    public final void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
        callbacks._internalCallbackOnCheckedChanged(sourceId, buttonView, isChecked);
    }
}
