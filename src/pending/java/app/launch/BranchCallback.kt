package app.launch

import app.log2.LogHelper
import io.branch.indexing.BranchUniversalObject
import io.branch.referral.n_2
import io.branch.referral.o_2
import io.branch.referral.util.LinkProperties
import io.branch.referral.x_2
import org.json.JSONException
import org.json.JSONObject

internal class BranchCallback(private val launcher: LaunchViewModel) : n_2, o_2 {

    override fun onInitFinished(referringParams: JSONObject?, error: x_2?) {
        if (error != null) {
            LogHelper.error(launcher, error.a_7)
        } else {
            if (referringParams != null) {
                LogHelper.info(launcher, referringParams.toString())
                try {
                    // get() throws JSONException when the key is absent, so a payload without a
                    // deeplink path is logged and skipped rather than routed.
                    launcher.handleDeepLink(referringParams.get("\$deeplink_path").toString())
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Callback for sessions started through initBranch, which registers this object as o_2; the
     * link path comes from the object's metadata instead of the raw params.
     */
    override fun onInitFinished(
        branchUniversalObject: BranchUniversalObject?,
        linkProperties: LinkProperties?,
        error: x_2?
    ) {

        if (error != null) {
            LogHelper.error(launcher, "branch init failed. Caused by -" + error.a_7)
        } else {
            LogHelper.info(launcher, "branch init complete!")
            if (branchUniversalObject != null) {
                LogHelper.info(launcher, "title " + branchUniversalObject.c)
                LogHelper.info(launcher, "CanonicalIdentifier " + branchUniversalObject.a)
                LogHelper.info(launcher, "metadata " + branchUniversalObject.f.convertToJson())
                try {
                    val metadata = branchUniversalObject.f.convertToJson()

                    // A missing key makes get() throw rather than return null, so the null check
                    // never skips; the catch below handles the absent case.
                    if (metadata.get("\$deeplink_path") != null) {
                        launcher.handleDeepLink(metadata.get("\$deeplink_path").toString())
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                }

            }

            // Link properties are only logged; they never affect routing.
            if (linkProperties != null) {
                LogHelper.info(launcher, "Channel " + linkProperties.g)
                LogHelper.info(launcher, "control params " + linkProperties.f)
            }
        }
    }

}
