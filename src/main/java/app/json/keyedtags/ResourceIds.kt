package app.json.keyedtags

import android.content.res.Resources
import com.facebook.stetho.common.android.ResourcesUtil

/** Resource ids as names (`@id/title`, `@android:id/text1`), or `#` and the hex id when unknown. */
object ResourceIds {
    @JvmStatic
    fun getIdStringQuietly(resources: Resources?, id: Int): String =
        ResourcesUtil.getIdStringQuietly(resources, resources, id)
}
