package com.renvolia.framework.mvvvm.view

import android.content.Context
import android.util.AttributeSet
import android.view.inputmethod.EditorInfo
import androidx.appcompat.widget.AppCompatEditText
import app.ui.callbacks.DoneListener
import app.ui.callbacks.EditorActionHandler

/**
 * EditText whose editor action (Go, Send, Done or Enter) is reported to [doneButtonListener].
 */
class AIMEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = androidx.appcompat.R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyleAttr) {

    /**
     * Called when the keyboard's action key is pressed; null ignores it.
     */
    @JvmField
    var doneButtonListener: DoneListener? = null

    init {
        imeOptions = imeOptions or stableFlags
        setOnEditorActionListener(EditorActionHandler(this))
    }

    companion object {
        /**
         * IME flags every instance keeps: no full-screen extract editor.
         */
        @JvmField
        val stableFlags: Int = EditorInfo.IME_FLAG_NO_EXTRACT_UI or EditorInfo.IME_FLAG_NO_FULLSCREEN
    }
}
