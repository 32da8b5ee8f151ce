package app.nav.args

import android.os.Bundle
import androidx.navigation.NavType

/**
 * A NavType for Strings that stores nothing.
 *
 * [put] ignores the value, [get] always returns null and [parseValue] always returns the text "null".
 */
internal object UnknownStringNavType : NavType<String>(isNullableAllowed = false) {
  /**
   * Every method of this type discards or ignores its input, so nothing passed through it reaches
   * the destination.
   */
  override val name: String = "unknown"

  override fun put(
    bundle: Bundle,
    key: String,
    value: String
  ) {
  }

  override fun get(
    bundle: Bundle,
    key: String
  ): String? {
    return null
  }

  override fun parseValue(value: String): String {
    // Returns the text "null" rather than a null value, because this type disallows nullable
    // values.
    return "null"
  }
}
