/*
 * A serializable list item for a button whose id comes from its numeric type.
 */
package ie.dalmetix.core.model.misc

import ie.dalmetix.core.model.BaseItem
import java.io.Serializable

class ButtonItem(

        val title: String?,
        val type: Int,
        val subtitle: String = ""

    ) : BaseItem, Serializable {

    /**
     * Int.hashCode is the value itself, so type 3 gives id "3".
     */
    override fun getId(): String =
        type.hashCode().toString()

    override fun toString(): String = "ButtonItem(title='$title', type='$type')"
}
