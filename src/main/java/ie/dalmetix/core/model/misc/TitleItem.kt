/*
 * A list header item whose title and filter flags are held as LiveData so screens can observe and
 * change them. The id, equals and hashCode read the current LiveData values of title and
 * filterByDateReset. Changing either value later therefore changes how the item compares.
 */
package ie.dalmetix.core.model.misc

import androidx.lifecycle.MutableLiveData
import ie.dalmetix.core.model.BaseItem
import java.io.Serializable

class TitleItem(

        titleText: String,
        val filterEnabled: MutableLiveData<Boolean> = MutableLiveData(false),
        val filterSort: Boolean = false,
        val filterByDate: Boolean = false,
        val showEditMode: Boolean = false,
        val notificationVisible: Boolean = false,
        val notificationEnabled: MutableLiveData<Boolean> = MutableLiveData(),
        val topPadding: Boolean = false
    ) :

        BaseItem, Serializable {

    var title: MutableLiveData<String> = MutableLiveData(titleText)

    /**
     * Starts with no value, which equals and hashCode treat as null until it is set.
     */
    var filterByDateReset: MutableLiveData<Boolean> = MutableLiveData()

    // title holds titleText from construction, so id, equals and hashCode see it at once.

    /**
     * Empty only if the title value has been cleared.
     */
    override fun getId(): String =
        title.value ?: ""

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as TitleItem
        // Only title and filterByDateReset take part, so items differing only in the constructor
        // flags compare equal.
        if (title.value != other.title.value) return false
        if (filterByDateReset.value != other.filterByDateReset.value) return false

        return true
    }

    override fun hashCode(): Int {
        // Null values contribute 0, matching the null-tolerant comparisons in equals.
        var result = title.value?.hashCode() ?: 0
        result = 31 * result + (filterByDateReset.value?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String = "TitleItem(type='${title.value}')"
}
