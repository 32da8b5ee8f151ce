/*
 * Single-method callback that receives a click together with an integer id for its source.
 */
package click;

import android.view.View;

public interface ClickCallback {
    public void _internalCallbackOnClick(final int id, final View v);
}
