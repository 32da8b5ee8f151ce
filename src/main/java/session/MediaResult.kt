package session

import android.os.Bundle
import androidx.media.MediaBrowserServiceCompat

/** The result a media browser service's custom action sends back to the controller. */
typealias MediaResult = MediaBrowserServiceCompat.Result<Bundle>
