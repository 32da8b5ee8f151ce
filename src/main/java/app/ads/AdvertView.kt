/*
 * Abstract FrameLayout base for advert views: subclasses load the advert, release it with
 * clearDown and manage listeners. The three constructors pass straight through to FrameLayout, for
 * creation from code or XML.
 */
package app.ads

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

abstract class AdvertView : FrameLayout {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    /**
     * Used when a default style attribute is also supplied.
     */
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    /**
     * Used to load the [AdvertView].
     */
    abstract fun loadAdvert()

    /** Releases the advert. */
    abstract fun clearDown()

    /** Adds the [AdvertListener] */
    abstract fun addAdvertListener(advertListener: AdvertListener)

    /** Removes the [AdvertListener] */
    abstract fun removeAdvertListener(advertListener: AdvertListener)
}
