/*
 * Reports whether any display known to the system DisplayManager is in a state other than off.
 */
package display

import android.content.Context
import android.hardware.display.DisplayManager
import android.view.Display

val Context.isDisplayOn: Boolean
    get() {
        val dm = getSystemService(Context.DISPLAY_SERVICE) as DisplayManager
        return dm.displays.any {
            it.state != Display.STATE_OFF
        }
    }
