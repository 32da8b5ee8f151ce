/*
 * Declares a click callback that receives an integer index plus the clicked View.
 */
package app.callback;

import android.view.View;

public interface ClickCallback {
    void _internalCallbackOnClick(int i, View view);
}
