/*
 * A text view that applies a typeface named in XML layout attributes. Both attribute-taking
 * constructors read the custom textFont attribute and fall back to the android:tag attribute when
 * it is absent. They pass the result to setTypefaceFromAttr, which either resolves it through a
 * string resource or uses it directly as a name for TypefaceCache.
 */
package com.renvolia.framework.mvvvm.view

import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import ie.dalmetix.base.R
import app.typeface.TypefaceCache

class AimTextView : AppCompatTextView {

    constructor(
        context: Context,
        attrs: AttributeSet,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        // The text is copied out before the typed array is recycled, because the array must not be
        // read after recycle.
        val typedArray = context.obtainStyledAttributes(
            attrs,
            R.styleable.AimTextView, defStyleAttr, 0
        )

        var typefaceRes = typedArray.getString(R.styleable.AimTextView_textFont)
        if (typefaceRes == null) {
            typefaceRes = attrs.getAttributeValue(
                "http://schemas.android.com/apk/res/android", "tag"
            )
        }
        typedArray.recycle()
        setTypefaceFromAttr(typefaceRes)
    }

    /**
     * Takes no attributes, so no typeface is set and the inherited one stays.
     */
    constructor(context: Context) : super(context, null)

    /**
     * Sets Typeface to [AppCompatTextView].
     *
     * @param typefaceRes Name of Typeface
     */
    private fun setTypefaceFromAttr(typefaceRes: String?) {
        try {
            typefaceRes?.let {
                // Every "@" is stripped, so "@roboto_bold" becomes "roboto_bold". If no string
                // resource has that name (identifier 0), the stripped text itself goes to
                // TypefaceCache; otherwise the resource's value does.
                val typefaceNameString = typefaceRes.replace("@", "")
                val identifier =
                    context.resources.getIdentifier(
                        typefaceNameString,
                        "string",
                        context.packageName
                    )
                if (identifier == 0) {
                    typeface = TypefaceCache.getTypeface(typefaceNameString)
                } else {
                    typeface = TypefaceCache.getTypeface(context.getString(identifier))
                }
            }
        } catch (ex: Resources.NotFoundException) {
            ex.printStackTrace()
        }

    }

    /**
     * Same lookup as the three-argument constructor, but with no default style attribute.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {

    val typedArray = context.obtainStyledAttributes(
        attrs,
        R.styleable.AimTextView, 0, 0
    )

    var typefaceRes = typedArray.getString(R.styleable.AimTextView_textFont)
    if (typefaceRes == null) {
        typefaceRes = attrs.getAttributeValue(
            "http://schemas.android.com/apk/res/android", "tag"
        )
    }
    typedArray.recycle()
    setTypefaceFromAttr(typefaceRes)


}
}
