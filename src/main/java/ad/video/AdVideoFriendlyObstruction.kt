/*
 * Bundles a view with the purpose it is marked with and an optional reason; purpose and reason can
 * be reassigned, the view cannot.
 */
package ad.video

import android.view.View
import com.ad.core.video.AdVideoFriendlyObstructionPurpose

data class AdVideoFriendlyObstruction(
    val view: View,
    var purpose: AdVideoFriendlyObstructionPurpose,
    var detailedReason: String? = null
)
