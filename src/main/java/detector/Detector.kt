package detector

import com.obleno.dalteren.internal.model.MethodTypeData
import java.lang.ref.WeakReference

/**
 * An interactive ad's detector: it listens as its [methodTypeData] says and reports to its
 * [listener] (the ad's detector controller).
 */
interface Detector {
    val methodTypeData: MethodTypeData
    var listener: WeakReference<DetectorListener>?

    /**
     * The kinds of detector, by the id the ad's parameters name them with.
     */
    enum class DetectionId(val value: String) {
        SHAKE("shake"),
        IN_APP_NOTIFICATION("inAppNotification"),
        SPEECH("speech"),
        TAP_TAP("tapTap"),
        NONE("none")
    }
}
