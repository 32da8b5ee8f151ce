package app.cylalix

import app.ixmelio.CylalixVideoTracker
import app.omsdkaudio.CylalixAudioTracker
import com.obleno.common.Utils
import com.obleno.common.log.DefaultLogger
import com.iab.omid.library.adswizz.adsession.CreativeType
import com.iab.omid.library.adswizz.adsession.VerificationScriptResource

class CylalixTrackerFactory(
    private val cylalixAdSessionFactory: CylalixAdSessionFactory,
    private val cylalixAdEventsFactory: CylalixAdEventsFactory,
    private val cylalixMediaEventsFactory: CylalixMediaEventsFactory,
    private val creativeType: CreativeType
) {
    /**
     * Appends any enabled test scripts to the caller's list in place before the tracker is built,
     * so the tracker receives them too.
     */
    fun create(
        verificationScriptResources: MutableList<VerificationScriptResource>,
        cylalixTrackerData: CylalixTrackerData,
    ): CylalixTracker? {
        DefaultLogger.d("CylalixTrackerFactory", "Is CYLALIX testing enabled: ${Utils.isCylalixTestingEnabled}")
        CylalixUtil.addTestScripts(
            CYLALIXTestParams(
                addVerificationScript = Utils.isCylalixTestingEnabled,
                addComplianceScript = Utils.isCylalixComplianceTestEnabled,
            ), verificationScriptResources
        )
        // Only AUDIO and VIDEO creatives get a tracker; any other creative type throws
        // UnsupportedOperationException instead of returning null.
        return when (creativeType) {
            CreativeType.AUDIO ->
                CylalixAudioTracker(
                    verificationScriptResources,
                    cylalixAdSessionFactory,
                    cylalixAdEventsFactory,
                    cylalixMediaEventsFactory,
                    cylalixTrackerData
                )

            CreativeType.VIDEO ->
                CylalixVideoTracker(
                    verificationScriptResources,
                    cylalixAdSessionFactory,
                    cylalixAdEventsFactory,
                    cylalixMediaEventsFactory,
                    cylalixTrackerData,
                )

            else -> throw UnsupportedOperationException("Unsupported creative type: $creativeType")
        }
    }
}
