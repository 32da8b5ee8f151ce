package ie.dalmetix.base.view.view

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.TextView
import app.typeface.TypefaceCache
import com.google.android.material.tabs.TabLayout
import ie.dalmetix.base.R

/**
 * TabLayout whose tab titles use the typeface named by the tabFont attribute, resolved through
 * TypefaceCache as the app's text views resolve theirs.
 */
class OTBTabLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : TabLayout(context, attrs) {

    private val tabFont: String?

    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.OTBTabLayout)
        tabFont = typedArray.getString(R.styleable.OTBTabLayout_tabFont)
        typedArray.recycle()
    }

    override fun addTab(tab: Tab, position: Int, setSelected: Boolean) {
        super.addTab(tab, position, setSelected)
        val typeface = tabFont?.let { TypefaceCache.getTypeface(it) } ?: return
        val tabView: ViewGroup = tab.view
        for (i in 0 until tabView.childCount) {
            (tabView.getChildAt(i) as? TextView)?.typeface = typeface
        }
    }
}
