package callback;

import android.widget.CompoundButton;

/**
 * Implemented by a binding that handles the checked changes of its switches; sourceId tells the
 * switches apart.
 */
public interface CheckedCallbacks {
    void _internalCallbackOnCheckedChanged(final int sourceId, final CompoundButton view, final boolean isChecked);
}
