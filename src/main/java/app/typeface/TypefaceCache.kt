/*
 * Keeps fonts loaded from the assets fonts folder in memory, keyed by file name, so each is
 * created once. getTypeface returns null until addTypeface has succeeded for that name, and a
 * failed load is silently ignored.
 */
package app.typeface

import android.content.Context
import android.graphics.Typeface

object TypefaceCache {
    private val typefaces = HashMap<String, Typeface>()

    fun addTypeface(context: Context, fontName: String) {
        try {
            val typeface = Typeface.createFromAsset(context.assets, "fonts/$fontName")
            if (typeface != null) {
                typefaces[fontName] = typeface
            }
        } catch (e: Exception) {
        }
    }

    fun getTypeface(fontName: String) = typefaces[fontName]
}
