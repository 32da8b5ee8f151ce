/*
 * Receives a swiped-away view and each change of drag state.
 */
package widget3;

import android.view.View;

public interface SwipeDismissListener {
    void onDismiss(View view);

    void onDragStateChanged(int state);
}
