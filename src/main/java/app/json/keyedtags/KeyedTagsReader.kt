/*
 * Reads the private keyed-tag SparseArray of a View by reflection and copies it into a JSONObject,
 * with each key turned into a string by ResourceIds. The Field is looked up once when the class
 * loads, and looked up again on a later call if that first lookup failed. A failure before the
 * object exists returns null.
 */
package app.json.keyedtags

import android.util.SparseArray
import android.view.View
import java.lang.reflect.Field
import org.json.JSONException
import org.json.JSONObject

sealed class KeyedTagsReader {
    companion object {
        @JvmField
        var keyedTagsField: Field? =
            try {
                val mKeyedTags = View::class.java.getDeclaredField("mKeyedTags")
                mKeyedTags
                    ?.apply { isAccessible = true }
            } catch (e: NoSuchFieldException) {
                null
            }

        @JvmStatic
        fun readKeyedTags(view: View): JSONObject? {
            var json: JSONObject? = null
            try {
                // Retry the lookup if it failed during class initialization.
                if (keyedTagsField == null) {
                    // Keeps the found Field in the shared property, so later calls skip the
                    // lookup.
                    keyedTagsField = View::class.java.getDeclaredField("mKeyedTags")
                        ?.apply { isAccessible = true }
                }
                val mTags = keyedTagsField
                    ?.get(view) as? SparseArray<*>
                    ?: return null

                // An empty tag array returns null, not an empty JSONObject.
                if (mTags.size() <= 0)
                    return null

                json = JSONObject()
                (0 until mTags.size())
                    .forEach { index ->
                        val id = ResourceIds.getIdStringQuietly(view.resources, mTags.keyAt(index))
                        try {
                            // A value that JSONObject rejects is skipped, so the other tags are
                            // still written.
                            json.put(id, mTags.valueAt(index))
                        } catch (ignore: JSONException) { }
                    }
            } catch (ignore : Exception) {
            }
            // If an exception is thrown after the object is created, the tags added so far are
            // returned.
            return json
        }
    }
}
