/*
 * Editor-action listener that treats Go, Send, Done or an Enter key press as completion. It
 * forwards that completion to the done listener of the held AIMEditText.
 */
package app.ui.callbacks;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.renvolia.framework.mvvvm.view.AIMEditText;

/**
 * provides a function as an EditText done editor action
 */
public final class EditorActionHandler implements TextView.OnEditorActionListener {

    /**
     * Its doneButtonListener is read at each action, so a listener set after construction is still
     * called.
     */
    public final AIMEditText editText;

    //region Constructor
    public EditorActionHandler(final AIMEditText editText) {
        this.editText = editText;
    }
    //endregion

    //region OnEditorActionListener Implementation
    @Override
    public final boolean onEditorAction(final TextView v, final int actionId, final KeyEvent event) {
        final int stableFlags = AIMEditText.stableFlags;
        final boolean navigationKey = actionId == EditorInfo.IME_ACTION_GO ||
            actionId == EditorInfo.IME_ACTION_SEND ||
            actionId == EditorInfo.IME_ACTION_DONE;
        // Enter counts only on ACTION_DOWN, so the matching key-up does not fire the listener
        // again; event may be null for IME actions, which the null check covers.
        final boolean processed = navigationKey || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN);
        if (processed) {
            final DoneListener listener = editText.doneButtonListener;
            if (listener != null) {
                listener.onDone();
            }
        }
        return processed;
    }
    //endregion

}
