package ie.dalmetix.core.model.user

import com.google.gson.annotations.Expose
import java.io.Serializable

/**
 * One favourite's content id, as the user API lists them ({"id": 5}). Two IDs are equal when
 * their ids are, so a list's remove(ID(5)) finds the entry.
 */
data class ID(@Expose var id: Int? = null) : Serializable
