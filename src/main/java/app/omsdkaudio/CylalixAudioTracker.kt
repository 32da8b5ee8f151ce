package app.omsdkaudio

import app.cylalix.CylalixAdEventsFactory
import app.cylalix.CylalixAdSessionFactory
import app.cylalix.CylalixMediaEventsFactory
import app.cylalix.CylalixTracker
import app.cylalix.CylalixTrackerData
import com.iab.omid.library.adswizz.adsession.CreativeType
import com.iab.omid.library.adswizz.adsession.ImpressionType
import com.iab.omid.library.adswizz.adsession.VerificationScriptResource
import com.obleno.cylalix.tracking.StartTrackingTask
import kotlinx.coroutines.launch

/**
 * Measures an audio ad: with no view to register, its session starts as soon as tracking does;
 * the impression counts when the audio begins to play.
 */
internal class CylalixAudioTracker(
    verificationScriptResources: List<VerificationScriptResource>,
    cylalixAdSessionFactory: CylalixAdSessionFactory,
    cylalixAdEventsFactory: CylalixAdEventsFactory,
    cylalixAudioEventsFactory: CylalixMediaEventsFactory,
    cylalixAudioData: CylalixTrackerData
) : CylalixTracker(
    cylalixAdSessionFactory,
    cylalixAdEventsFactory,
    cylalixAudioEventsFactory,
    verificationScriptResources,
    cylalixAudioData,
    CreativeType.AUDIO,
    ImpressionType.BEGIN_TO_RENDER
) {

    override fun onStartTracking(): Boolean {
        coroutineScope.launch { StartTrackingTask(this@CylalixAudioTracker) }
        return true
    }
}
