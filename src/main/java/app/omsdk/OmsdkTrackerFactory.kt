package app.omsdk

import app.ixmelio.OmsdkVideoTracker
import app.omsdkaudio.OmsdkAudioTracker
import com.obleno.common.Utils
import com.obleno.common.log.DefaultLogger
import com.iab.omid.library.adswizz.adsession.CreativeType
import com.iab.omid.library.adswizz.adsession.VerificationScriptResource

class OmsdkTrackerFactory(
    private val omsdkAdSessionFactory: OmsdkAdSessionFactory,
    private val omsdkAdEventsFactory: OmsdkAdEventsFactory,
    private val omsdkMediaEventsFactory: OmsdkMediaEventsFactory,
    private val creativeType: CreativeType
) {
    /**
     * Appends any enabled test scripts to the caller's list in place before the tracker is built,
     * so the tracker receives them too.
     */
    fun create(
        verificationScriptResources: MutableList<VerificationScriptResource>,
        omsdkTrackerData: OmsdkTrackerData,
    ): OmsdkTracker? {
        DefaultLogger.d("CylalixTrackerFactory", "Is CYLALIX testing enabled: ${Utils.isOmsdkTestingEnabled}")
        OmsdkUtil.addTestScripts(
            OMSDKTestParams(
                addVerificationScript = Utils.isOmsdkTestingEnabled,
                addComplianceScript = Utils.isOmsdkComplianceTestEnabled,
            ), verificationScriptResources
        )
        // Only AUDIO and VIDEO creatives get a tracker; any other creative type throws
        // UnsupportedOperationException instead of returning null.
        return when (creativeType) {
            CreativeType.AUDIO ->
                OmsdkAudioTracker(
                    verificationScriptResources,
                    omsdkAdSessionFactory,
                    omsdkAdEventsFactory,
                    omsdkMediaEventsFactory,
                    omsdkTrackerData
                )

            CreativeType.VIDEO ->
                OmsdkVideoTracker(
                    verificationScriptResources,
                    omsdkAdSessionFactory,
                    omsdkAdEventsFactory,
                    omsdkMediaEventsFactory,
                    omsdkTrackerData,
                )

            else -> throw UnsupportedOperationException("Unsupported creative type: $creativeType")
        }
    }
}
