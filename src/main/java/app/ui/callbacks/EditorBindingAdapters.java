package app.ui.callbacks;

import androidx.databinding.BindingAdapter;

import com.renvolia.framework.mvvvm.view.AIMEditText;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Binding adapters for editors.
 */
public final class EditorBindingAdapters {

    private EditorBindingAdapters() {}

    /**
     * Runs the callback when the editor's Go, Send, Done or Enter action is pressed.
     */
    @BindingAdapter("onEditorEnterAction")
    public static void onEditorEnterAction(final AIMEditText editText, final Function0<Unit> callback) {
        editText.doneButtonListener = new DoneListenerAdapter(callback);
        editText.setOnEditorActionListener(new EditorActionHandler(editText));
    }
}
