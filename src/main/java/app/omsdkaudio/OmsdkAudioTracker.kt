package app.omsdkaudio

import app.omsdk.OmsdkAdEventsFactory
import app.omsdk.OmsdkAdSessionFactory
import app.omsdk.OmsdkMediaEventsFactory
import app.omsdk.OmsdkTracker
import app.omsdk.OmsdkTrackerData
import com.iab.omid.library.adswizz.adsession.CreativeType
import com.iab.omid.library.adswizz.adsession.ImpressionType
import com.iab.omid.library.adswizz.adsession.VerificationScriptResource
import com.obleno.omsdk.tracking.StartTrackingTask
import kotlinx.coroutines.launch

/**
 * Measures an audio ad: with no view to register, its session starts as soon as tracking does;
 * the impression counts when the audio begins to play.
 */
internal class OmsdkAudioTracker(
    verificationScriptResources: List<VerificationScriptResource>,
    omsdkAdSessionFactory: OmsdkAdSessionFactory,
    omsdkAdEventsFactory: OmsdkAdEventsFactory,
    omsdkAudioEventsFactory: OmsdkMediaEventsFactory,
    omsdkAudioData: OmsdkTrackerData
) : OmsdkTracker(
    omsdkAdSessionFactory,
    omsdkAdEventsFactory,
    omsdkAudioEventsFactory,
    verificationScriptResources,
    omsdkAudioData,
    CreativeType.AUDIO,
    ImpressionType.BEGIN_TO_RENDER
) {

    override fun onStartTracking(): Boolean {
        coroutineScope.launch { StartTrackingTask(this@OmsdkAudioTracker) }
        return true
    }
}
