/*
 * Handles the network result for one node of the ad tree. It records the response time and turns a
 * failure or unusable VAST into an SDKError on the node. For parsed VAST it attaches error lists
 * and one child node per ad, then asks the handler to retrieve each child. The handler deregisters
 * from the phaser in every case, including when a step throws.
 */
package com.obleno.core.request2

import adrequest.AdRequestHandler
import adtree.AdNodeData
import adtree.AdTreeNode
import adtree.ErrorNodeData
import com.ad.core.macro.MacroContext
import com.ad.core.utils.phone.RequestResult
import com.obleno.common.SDKError
import com.obleno.common.SDKError.SDKErrorCode
import adrequest.addBlockedAdCategories
import java.util.concurrent.Phaser
import vast.VastContainer

internal class VastResultHandler(
    private val adManager: AdRequestHandler,
    private val startTime: Long,
    private val state: AdTreeNode,
    private val macroContext: MacroContext,
    private val phaser: Phaser,
    private val fallbackContext: MacroContext,
    private val paidValue: Double
) : (RequestResult) -> Unit {
    override fun invoke(result: RequestResult) {
        try {
            // This is measured on every result, success or failure, and overwrites any earlier
            // value on the shared handler.
            adManager.responseTime = System.currentTimeMillis() - startTime
            when (result) {
                is RequestResult.Failure -> {
                    val resultError = result.failure
                    // Only SDKError failures keep their identity, and any other failure value
                    // becomes UNDEFINED.
                    val error = if (resultError is SDKError) {
                        resultError
                    } else {
                        SDKError.buildSdkError(SDKErrorCode.UNDEFINED)
                    }
                    state.error = error
                    adManager.logRequestConnectionErrors(error, macroContext)
                }
                is RequestResult.Success -> {
                    // At runtime only the Pair type is checked; its element types are assumed.
                    @Suppress("UNCHECKED_CAST")
                    val data = result.success as Pair<String?, Map<String, List<String>>?>?
                    val vastString = data?.first

                    // If vast string is null, return bad data error
                    if (vastString == null) {
                        val error = SDKError.buildSdkError(SDKErrorCode.BAD_DATA_FROM_REMOTE)
                        state.error = error
                        adManager.logRequestConnectionErrors(error, macroContext)
                    } else {
                        // Check if vast contains any ads or errors tag
                        val vastContainer = VastContainer.Builder().vastXMLContentString(vastString).build()
                        // The raw pair is stored on the node before the parse result is checked,
                        // so a node that ends with PARSING_ERROR still keeps its payload.
                        state.payload = data

                        vastContainer?.let {
                            val vastErrorList = it.errorList
                            val ads = it.ads

                            // Existing content keeps its type and only has its errors replaced,
                            // while a node without content gets a new ErrorNodeData.
                            vastErrorList?.let { tmpErrorList ->
                                state.content?.let { wrapper ->
                                    wrapper.errors = tmpErrorList
                                } ?: run {
                                    val wrapper = ErrorNodeData(tmpErrorList)
                                    state.content = wrapper
                                }
                            }

                            // Each VAST ad becomes a child node linked back to this one, and the
                            // new list replaces any earlier children.
                            ads?.let { adList ->
                                val tmpAdList = arrayListOf<AdTreeNode>()
                                adList.forEach { vastAd ->
                                    val newAd = AdTreeNode()
                                    newAd.parent = state
                                    newAd.content = AdNodeData(vastAd)
                                    tmpAdList.add(newAd)
                                }

                                state.children = tmpAdList
                                // This runs only after the children are set, because it reads
                                // state.children together with the payload.
                                adManager.updateXPaidValue(state.children, state.payload)

                                state.children?.forEach {
                                    // Children are fetched with a context built from
                                    // fallbackContext, not macroContext, plus blocked categories
                                    // taken from each ad's wrapper. Every child shares this
                                    // handler's phaser and paidValue.
                                    adManager.retrieveAdNode(
                                        it,
                                        paidValue,
                                        phaser,
                                        AdRequestHandler.addBlockedAdCategories(
                                            fallbackContext,
                                            it.content?.ad?.wrapper
                                        )
                                    )
                                }
                            }

                            // If there are no ads or errors in vast return error
                            if (vastErrorList == null && ads == null) {
                                // This is reached only when both lists are null. For example, a
                                // VAST with an error list but no ads sets no error here.
                                val error = SDKError.buildSdkError(SDKErrorCode.NO_ADS_OR_ERRORS_IN_VAST)
                                state.error = error
                                adManager.logRequestConnectionErrors(error, macroContext)
                            }
                        } ?: run {
                            // If we can't parse vast string return parsing error
                            val error = SDKError.buildSdkError(SDKErrorCode.PARSING_ERROR)
                            state.error = error
                            adManager.logRequestConnectionErrors(error, macroContext)
                        }
                    }
                }
            }
        } finally {
            // This sits in finally so the phaser is released even if parsing or child retrieval
            // throws; a registered party that never arrives would hold the phase open.
            phaser.arriveAndDeregister()
        }
    }
}
