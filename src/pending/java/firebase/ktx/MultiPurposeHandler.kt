/*
 * Acts as one implementation of many unrelated callback and factory interfaces, with the
 * constructor's kind changing behavior only in fromBundle and then. The media paths pick a
 * progressive extractor by container MIME type and build a default HLS playlist tracker. Other
 * paths encode a km.d_2, match integer codes, read the installer package name, and unpack Bundle
 * values into hg.b or hg.u_2. Several callbacks do nothing, and kind is the only state.
 */
package firebase.ktx

import android.adservices.measurement.DeletionRequest
import android.content.Context
import android.graphics.ImageDecoder
import android.os.Bundle
import android.text.PrecomputedText
import android.view.ViewGroup
import app.net.ExoMediaPlayer
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.s0_2
import com.google.android.exoplayer2.Bundleable
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.source.hls.HlsDataSourceFactory
import com.google.android.exoplayer2.source.hls.playlist.DefaultHlsPlaylistTracker
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.firebase.FirebaseCommonRegistrar
import com.google.firebase.components.Component
import com.google.firebase.components.ComponentRegistrar
import gg.h0_2
import he.j0_2
import io.branch.referral.Branch
import io.branch.referral.BranchError
import java.time.Instant
import jm.u_2
import org.json.JSONObject

class MultiPurposeHandler(val kind: Int) :
    lm.f_2,
    dg.b,
    gf.g_2,
    Bundleable.Creator<Bundleable>,
    PurchasesUpdatedListener,
    s0_2,
    Branch.BranchReferralInitListener,
    Continuation<Any, Any>,
    kd.i_2,
    mf.e_2,
    kd.l_2,
    ze.a_2,
    nk.g_2 {

    /**
     * JvmStatic exposes these helpers as static methods to Java callers; they set DeletionRequest
     * start and end instants or cast and type-check objects.
     */
    companion object {
        @JvmStatic
        fun withStart(builder: DeletionRequest.Builder, instant: Instant) : DeletionRequest.Builder = builder.setStart(instant)

        @JvmStatic
        fun asGif(o: Any) : ImageDecoder.Source = o as ImageDecoder.Source

        @JvmStatic
        fun withEnd(builder: DeletionRequest.Builder, instant: Instant)
        : DeletionRequest.Builder = builder.setEnd(instant)

        @JvmStatic
        fun isImageSource(o: Any) : Boolean = o is PrecomputedText
    }

    override fun apply(t: Any?): Any? {
        // Throws if the argument is not a km.d_2; the encoded value is returned unchanged.
        t as km.d_2
        val model = u_2.a.encode(t)
        return model
   }

    override fun createProgressiveMediaExtractor(
        i: Int,
        format: Format,
        enableEventMessageTrack: Boolean,
        list: MutableList<Format>?,
        trackOutput: j0_2
    )
            : gf.i_2? {
        val containerMimeType = format.containerMimeType
        return if (h0_2.isText(containerMimeType)) {
            // Among text types, only raw closed captions get an extractor; any other text type
            // returns null before the wrapping step.
            if (!"application/x-rawcc".equals(containerMimeType)) return null
            qe.a_2(format)
        } else if (h0_2.isMatroska(containerMimeType)) {
            me.e_2(1)
        } else {
            // Every other container lands here, with flags 4 when the event message track is
            // requested and 0 otherwise.
            oe.l_2(
                if (enableEventMessageTrack) 4 else 0, null, null,
                list, trackOutput
            )
        }.let {
            // Whichever extractor was chosen is wrapped together with i and the format.
            gf.e_2(it, i, format)
        }
    }

    override fun createTracker(
        dataSourceFactory: HlsDataSourceFactory, loadErrorPolicy: eg.j0_2, parserFactory: mf.d_2
    )
            : mf.h_2 {

        return DefaultHlsPlaylistTracker(dataSourceFactory, loadErrorPolicy, parserFactory)
    }

    override fun evaluate(
        i: Int, c: Int, r: Int, a: Int, f: Int
    )
            : Boolean {
        // Holds for c, r, a of 67, 79, 77 with f of 77, or 77, 76, 76 with f of 84; an i of 2
        // waives the f check, so (2, 67, 79, 77, 0) gives true.
        return c == 67 && r == 79 && a == 77 && (f == 77 || i == 2)
                || c == 77 && r == 76 && a == 76 && (f == 84 || i == 2)
    }
    override fun extract(context: Any?) : String {
        val result: String
        val installer: String
        // The argument must be a Context, or this cast throws.
        val pm = (context as Context).packageManager
        val installerPackageName = pm.getInstallerPackageName(context.getPackageName())


        // With no installer reported, an empty string is returned; otherwise the name goes through
        // FirebaseCommonRegistrar.safeValue.
        result = if (installerPackageName != null) {
            installer = installerPackageName
            FirebaseCommonRegistrar.safeValue(installer)
        } else
            ""

        return result
    }

    override fun fromBundle(bundle: Bundle): Bundleable {
        // Keys are the base-36 strings of 0 to 3, that is "0" to "3". Only kind 5 builds hg.b,
        // with -1 defaults and a byte array. Every other kind falls through to hg.u_2, with 0
        // defaults and a float defaulting to 1.0.
        when(kind) {
            5 -> {
                return hg.b(
                    bundle.getInt(Integer.toString(0, Character.MAX_RADIX), -1),
                    bundle.getInt(Integer.toString(1, Character.MAX_RADIX), -1),
                    bundle.getInt(Integer.toString(2, Character.MAX_RADIX), -1),
                    bundle.getByteArray(Integer.toString(3, Character.MAX_RADIX))
                )
            }
        }
        return hg.u_2(
            bundle.getInt(Integer.toString(0, Character.MAX_RADIX), 0),
            bundle.getInt(Integer.toString(1, Character.MAX_RADIX), 0),
            bundle.getInt(Integer.toString(2, Character.MAX_RADIX), 0),
            bundle.getFloat(Integer.toString(3, Character.MAX_RADIX), 1.0f)
        )
    }

    override fun getAdViewGroup(): ViewGroup? {
        // Only references the player's companion; null is returned in every case.
        ExoMediaPlayer.Companion
        return null
    }

    /**
     * Branch init results, purchase updates and schedule errors are received but not handled.
     */
    override fun onInitFinished(json: JSONObject?, error: BranchError?) {
    }

    override fun onPurchasesUpdated(billingResult: BillingResult, p1: MutableList<Purchase>?) {}

    override fun onSchedule(e: Exception?) {}

    override fun processRegistrar(registrar: ComponentRegistrar): MutableList<Component<*>>? {
        // Hands back the registrar's component list without filtering it.
        return registrar.components
    }

    override fun then(task: Task<Any>): Any? {
        // Kind 12 yields 403 for any task, and every other kind yields -1.
        return when(kind) {
            12 -> 403
            else -> -1
        }
    }
}
