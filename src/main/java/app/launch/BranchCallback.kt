/*
 * Receives the Branch SDK's session-start result and forwards any "$deeplink_path" value to
 * LaunchViewModel.handleDeepLink; errors and link details are only logged. Two listener shapes are
 * handled. The params form reads the path straight from the referring JSON. The universal-object
 * form reads it from the object's content metadata. Which one runs depends on the interface
 * LaunchViewModel casts to when it builds the session: initBranch picks the universal form and
 * reinitBranch picks the params form.
 */
package app.launch

import app.log2.LogHelper
import io.branch.indexing.BranchUniversalObject
import io.branch.referral.Branch
import io.branch.referral.BranchError
import io.branch.referral.util.LinkProperties
import org.json.JSONException
import org.json.JSONObject

internal class BranchCallback(private val launcher: LaunchViewModel) : Branch.BranchReferralInitListener, Branch.BranchUniversalReferralInitListener {

    /**
     * Runs for sessions built by reinitBranch. A null params object is ignored without logging. If
     * the "$deeplink_path" key is absent, JSONObject.get throws JSONException, which is caught
     * below, so no deep link is set.
     */
    override fun onInitFinished(referringParams: JSONObject?, error: BranchError?) {
        if (error != null) {
            LogHelper.error(launcher, error.message)
        } else {
            if (referringParams != null) {
                LogHelper.info(launcher, referringParams.toString())
                try {
                    launcher.handleDeepLink(referringParams.get("\$deeplink_path").toString())
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Callback for sessions started through initBranch, which registers this object as a BranchUniversalReferralInitListener; the
     * link path comes from the object's metadata instead of the raw params.
     */
    override fun onInitFinished(
        branchUniversalObject: BranchUniversalObject?,
        linkProperties: LinkProperties?,
        error: BranchError?
    ) {

        if (error != null) {
            LogHelper.error(launcher, "branch init failed. Caused by -" + error.message)
        } else {
            LogHelper.info(launcher, "branch init complete!")
            if (branchUniversalObject != null) {
                LogHelper.info(launcher, "title " + branchUniversalObject.title)
                LogHelper.info(launcher, "CanonicalIdentifier " + branchUniversalObject.canonicalIdentifier)
                LogHelper.info(launcher, "metadata " + branchUniversalObject.contentMetadata.convertToJson())
                try {
                    // A metadata object without the "$deeplink_path" key makes get throw
                    // JSONException, which the catch absorbs, so handleDeepLink is not called in
                    // that case.
                    val metadata = branchUniversalObject.contentMetadata.convertToJson()

                    if (metadata.get("\$deeplink_path") != null) {
                        launcher.handleDeepLink(metadata.get("\$deeplink_path").toString())
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                }

            }

            // Link properties are only logged and never affect which screen opens.
            if (linkProperties != null) {
                LogHelper.info(launcher, "Channel " + linkProperties.channel)
                LogHelper.info(launcher, "control params " + linkProperties.controlParams)
            }
        }
    }

}
