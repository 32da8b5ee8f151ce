/*
 * Turns a text field into a date-picker trigger. By default the field takes no focus, and a tap
 * opens a DatePickerDialogFragment that carries the callback listener. setKeyPadEntry switches the
 * field to ordinary typing and back.
 */
package com.renvolia.framework.authentication.ui.view.view.datepicker

import android.content.Context
import android.content.ContextWrapper
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import androidx.fragment.app.FragmentActivity
import app.datepicker2.DatePickerDialogFragment
import app.datepicker2.DatePickerListener
import app.log2.LogHelper

class DatePickerEditText : AppCompatEditText, View.OnClickListener {

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        // With focus off, the soft keyboard stays hidden and the tap reaches onClick; every
        // constructor repeats this setup.
        isFocusable = false
        isFocusableInTouchMode = false
        setOnClickListener(this)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        isFocusable = false
        isFocusableInTouchMode = false
        setOnClickListener(this)
    }

    constructor(context: Context) : super(context, null) {
        isFocusable = false
        isFocusableInTouchMode = false
        setOnClickListener(this)
    }

    /**
     * This is read at each click, so setting it after construction still reaches the next dialog.
     */
    internal var callback: DatePickerListener? = null

    override fun onClick(v: View) {
        getActivity()?.apply {
            try {
                DatePickerDialogFragment().apply {
                    listener = callback
                }.show(supportFragmentManager, "datepicker")
            } catch (ise: IllegalStateException) {
                LogHelper.warn(this@DatePickerEditText, ise)
            }
        }
    }

    private fun getActivity(): FragmentActivity? {
        var context: Context? = context
        // Unwraps ContextWrapper layers through baseContext until a FragmentActivity turns up; if
        // none does, this returns null and onClick does nothing.
        while (context is ContextWrapper) {
            if (context is FragmentActivity) {
                return context
            }
            context = context.baseContext
        }
        return null
    }

    internal fun setKeyPadEntry(enabled: Boolean) {
        if (enabled) {
            isFocusable = true
            isFocusableInTouchMode = true
            // Removing the click listener stops taps from opening the dialog while typing is
            // allowed.
            setOnClickListener(null)
        } else {
            isFocusable = false
            isFocusableInTouchMode = false
            setOnClickListener(this)
        }
    }
}
