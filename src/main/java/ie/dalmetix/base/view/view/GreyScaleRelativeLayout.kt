package ie.dalmetix.base.view.view

import android.content.Context
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout

/**
 * A RelativeLayout that draws itself and its children in grey while disabled, as an unselected
 * choice tile shows.
 */
class GreyScaleRelativeLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    private val greyPaint = Paint().apply {
        colorFilter = ColorMatrixColorFilter(ColorMatrix().apply { setSaturation(0f) })
    }

    fun setDisabled(disabled: Boolean) {
        if (disabled) setLayerType(View.LAYER_TYPE_HARDWARE, greyPaint)
        else setLayerType(View.LAYER_TYPE_NONE, null)
    }
}
