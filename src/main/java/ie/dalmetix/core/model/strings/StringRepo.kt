/*
 * Resolves string resource IDs once init supplies Resources; get returns an empty string before
 * init or after clearDown.
 */
package ie.dalmetix.core.model.strings

import android.content.res.Resources

object StringRepo {

  fun get(resId: Int): String = resources?.getString(resId) ?: ""

  fun init(resources: Resources) {
    this.resources = resources
  }

  fun clearDown() {
    resources = null
  }

  var resources: Resources? = null
}
