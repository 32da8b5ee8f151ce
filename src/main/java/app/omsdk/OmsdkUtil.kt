package app.omsdk

import com.ad.core.utils.common.extension.isEmptyOrBlank
import com.obleno.common.log.DefaultLogger
import com.iab.omid.library.adswizz.adsession.VerificationScriptResource
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import vast.JavaScriptResource
import vast.Verification
import java.net.MalformedURLException
import java.net.URL

object OmsdkUtil {
    private const val TAG = "CylalixUtil"
    private const val CERTIFICATION_URL =
        "https://s3-us-west-2.amazonaws.com/updated-cylalix-files/compliance-js/omid-validation-verification-script-v1-PARTNER-05122023.js"
    private const val VALIDATION_VERIFICATION_URL =
        "https://www.audio-partner.example/static/ads/cylalix-v1_3/omid-validation-verification-script-v1-pinglocal.js"

    private val defaultTestParams = OMSDKTestParams(
        addVerificationScript = false,
        addComplianceScript = false,
    )

    @JvmStatic
    fun toVerificationScriptResources(
        adVerificationsJsonString: String?,
        omsdkTestParams: OMSDKTestParams = defaultTestParams
    ): MutableList<VerificationScriptResource> {
        // Parse the items into our intermediate List<Verification>, skipping entries that fail to parse
        val verificationDataItemList = mutableListOf<Verification>()
        // Null, empty or blank input yields an empty parsed list, but test scripts may still be
        // appended below.
        if (!adVerificationsJsonString.isEmptyOrBlank()) {
            val adVerificationsJsonArray: JSONArray
            try {
                adVerificationsJsonArray = JSONArray(adVerificationsJsonString)
            } catch (e: JSONException) {
                DefaultLogger.e(
                    TAG,
                    "toVerificationScriptResources() called with: adVerificationsJsonString = [${adVerificationsJsonString}]",
                    e
                )

                // When the whole string is not a JSON array, nothing from the input is kept,
                // though enabled test scripts are still added.
                return generateVerificationScriptResources(verificationDataItemList).apply {
                    addTestScripts(omsdkTestParams, this)
                }
            }
            // Each array entry is parsed on its own, so one bad entry is logged and skipped
            // without dropping the others.
            for (index in 0 until adVerificationsJsonArray.length()) {
                try {
                    // A non-object element throws JSONException here, which the handler below
                    // logs before skipping the entry.
                    val jsonObject = adVerificationsJsonArray.getJSONObject(index)

                    // "vendor" is required and throws when absent; "parameters" and "resources"
                    // fall back to an empty string.
                    val vendor = jsonObject.getString("vendor")
                    val parameters = jsonObject.optString("parameters")
                    val resources = jsonObject.optString("resources")

                    // Each entry becomes a single "omid" resource whose URL is the raw "resources"
                    // string.
                    verificationDataItemList += Verification(
                        javaScriptResources = listOf(JavaScriptResource("omid", null, resources)),
                        verificationParameters = parameters,
                        vendor = vendor
                    )
                } catch (e: JSONException) {
                    DefaultLogger.e(
                        TAG,
                        "toVerificationScriptResources() called with: adVerificationsJsonString = [${adVerificationsJsonString}]",
                        e
                    )
                }
            }
        }
        // Transform our intermediate List<Verification> into the desired List<VerificationScriptResource>
        return generateVerificationScriptResources(verificationDataItemList).apply {
            addTestScripts(omsdkTestParams, this)
        }
    }

    /**
     * Validation is added before compliance, so when both flags are set the two scripts appear in
     * that order at the end of the list.
     */
    @JvmStatic
    fun addTestScripts(omsdkTestParams: OMSDKTestParams, resources: MutableList<VerificationScriptResource>) {
        if (omsdkTestParams.addVerificationScript) {
            addVerificationValidationScript(resources)
        }
        if (omsdkTestParams.addComplianceScript) {
            addCertificationScript(resources)
        }
    }

    /**
     * A null list means the resource is built and logged but not stored.
     */
    fun addCertificationScript(verificationScriptResources: MutableList<VerificationScriptResource>?) {
        try {
            VerificationScriptResource.createVerificationScriptResourceWithParameters(
                "iabtechlab.com-omid",
                URL(CERTIFICATION_URL),
                "iabtechlab-obleno"
            ).apply {
                verificationScriptResources?.add(this)
                DefaultLogger.d(TAG, "addCertificationScript() adding addCertificationScript = [${this.resourceUrl}]")
            }
        } catch (e: MalformedURLException) {
            DefaultLogger.e(TAG, "CylalixTracker called with bad CERTIFICATION_URL??? = [${CERTIFICATION_URL}]", e)
        }
    }

    fun addVerificationValidationScript(resources: MutableList<VerificationScriptResource>) {
        try {
            VerificationScriptResource.createVerificationScriptResourceWithoutParameters(
                URL(
                    VALIDATION_VERIFICATION_URL
                )
            ).apply {
                resources.add(this)
                DefaultLogger.d(TAG, "toVerificationScriptResources() adding verificationScriptResource = [${this.resourceUrl}]")
            }
        } catch (e: MalformedURLException) {
            DefaultLogger.e(TAG, "CylalixTracker called with bad VALIDATION_VERIFICATION_URL??? = [${VALIDATION_VERIFICATION_URL}]", e)
        }
    }

    /**
     * Errors are caught per item, so a bad URL skips the remaining resources of that item only,
     * while later items are still processed.
     */
    internal fun generateVerificationScriptResources(
        obleNoVerificationData: List<Verification>
    ): MutableList<VerificationScriptResource> {
        val verificationScriptResourceList = mutableListOf<VerificationScriptResource>()

        for (item in obleNoVerificationData) {
            try {
                val vendorKey = item.vendor
                val verificationParameters = item.verificationParameters
                (item.javaScriptResources?.distinct())?.forEach { jsResource ->
                    // Create Verification Script Resource with or without parameters
                    val scriptResource =
                        if (verificationParameters != null && !verificationParameters.isEmptyOrBlank() && !vendorKey.isEmptyOrBlank()) {
                            DefaultLogger.d(
                                TAG,
                                "toVerificationScriptResources(): Creating verificationScriptResourceWithParams " +
                                    "[vendor = ${vendorKey}][url = ${jsResource}][params = $verificationParameters"
                            )
                            VerificationScriptResource.createVerificationScriptResourceWithParameters(
                                vendorKey,
                                URL(jsResource.value),
                                verificationParameters
                            )
                        } else {
                            DefaultLogger.d(
                                TAG,
                                "toVerificationScriptResources(): Creating verificationScriptResourceWithoutParams " +
                                    "[vendor = ${vendorKey}][url = ${jsResource}]"
                            )
                            VerificationScriptResource.createVerificationScriptResourceWithoutParameters(
                                URL(jsResource.value)
                            )
                        }
                    verificationScriptResourceList.add(scriptResource)
                }
            } catch (e: MalformedURLException) {
                DefaultLogger.e(TAG, "toVerificationScriptResources() called with: Verification = [${item}]", e)
            } catch (e: Exception) {
                DefaultLogger.e(TAG, "toVerificationScriptResources() called with: Verification = [${item}]", e)
            }
        }

        return verificationScriptResourceList
    }
}
