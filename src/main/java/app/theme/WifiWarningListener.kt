/*
 * Dismisses the Snackbar it was built with when clicked, ignoring the clicked view.
 */
package app.theme

import android.view.View
import com.google.android.material.snackbar.Snackbar

// Wifi warning listener
class WifiWarningListener(private val snackbar: Snackbar) : View.OnClickListener {
    override fun onClick(v: View?) {
        snackbar.dismiss()
    }
}
