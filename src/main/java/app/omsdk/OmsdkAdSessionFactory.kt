package app.omsdk

import android.content.Context
import com.obleno.common.log.DefaultLogger
import com.iab.omid.library.adswizz.adsession.CreativeType
import com.iab.omid.library.adswizz.adsession.ImpressionType
import com.iab.omid.library.adswizz.adsession.Owner
import com.iab.omid.library.adswizz.adsession.AdSession
import com.iab.omid.library.adswizz.adsession.AdSessionConfiguration
import com.iab.omid.library.adswizz.adsession.AdSessionContext
import com.iab.omid.library.adswizz.adsession.Partner
import com.iab.omid.library.adswizz.adsession.VerificationScriptResource
import com.iab.omid.library.adswizz.Omid as Sdk

class OmsdkAdSessionFactory(
    private val partner: Partner,
    private val omidJsLoader: OmidJsLoader,
    val context: Context,
) {
    /**
     * Keeps the application context so SDK activation does not hold on to a shorter-lived context.
     */
    private val applicationContext = context.applicationContext

    fun createNative(
        verificationScriptResources: List<VerificationScriptResource>,
        creativeType: CreativeType,
        impressionType: ImpressionType,
        contentUrl: String = "",
        customReferenceData: String = "",
    ): AdSession? {
        // Activation is attempted lazily on the first session request, and failures are swallowed.
        if (!Sdk.isActive()) {
            try {
                Sdk.activate(applicationContext)
            } catch (exception: Exception) {
                // Activation failures are ignored; session creation is still attempted
            }
        }
        // Display creatives declare no media-event owner because they emit no media events; all
        // other creatives use a native owner.
        val adSessionConfiguration: AdSessionConfiguration = AdSessionConfiguration.createAdSessionConfiguration(
            creativeType,
            impressionType,
            Owner.NATIVE,
            if (creativeType == CreativeType.HTML_DISPLAY || creativeType == CreativeType.NATIVE_DISPLAY)
                Owner.NONE
            else Owner.NATIVE,
            false
        )
        // Any failure while building the context or the session results in null, and the error is
        // logged.
        try {
            val adSessionContext: AdSessionContext =
                AdSessionContext.createNativeAdSessionContext(
                    partner,
                    omidJsLoader.getOmidJs(),
                    verificationScriptResources,
                    contentUrl,
                    customReferenceData
                )
            return AdSession.createAdSession(adSessionConfiguration, adSessionContext)
        } catch (exception: Exception) {
            DefaultLogger.e("CylalixAdSessionFactory", exception.toString())
        }
        return null
    }
}
