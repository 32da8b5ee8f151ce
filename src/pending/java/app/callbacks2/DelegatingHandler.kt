/*
 * Adapts one wrapped delegate to many callback interfaces, mostly by casting it to the type each
 * callback needs and forwarding the call. The delegate and type are fixed at construction. then,
 * execute and onSuccess use type to choose their branch, and the other overrides ignore it. If the
 * delegate is not the type the invoked callback expects, the cast throws ClassCastException.
 */
package app.callbacks2

import android.content.ClipData
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.core.view.g_2
import androidx.core.view.z1_2
import app.auth5.AsyncCompleteCallback
import cm.ResultFuture
import cm.ResultHandler
import com.google.android.exoplayer2.mediacodec.MediaCodecUtil
import com.google.android.exoplayer2.y0_2
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.renvolia.framework.base.authentication.AIMAuthLoginSignUpResponse
import de.BufferReleaseListener
import de.OutputBuffer
import io.branch.referral.h_2
import java.util.concurrent.CountDownLatch
import nf.TransportClient
import nf.TransportListener
import nf.TransportSocket
import o2.ItemPredicate
import okhttp3.Call
import okhttp3.EventListener
import qk.StateHolder
import qk.StateValue
import s2.InputContentRequest
import s2.OnCommitContentListener
import sf.ClearableBuffer
import te.FormatSupportCallback
import te.FormatSupportChecker
import tf.BufferPool
import tf.PooledBuffer
import vd.ContextScheduler
import vd.MetricsHolder
import wd.MetricsCleaner
import wd.MetricsRepository
import wd.MetricsStore
import xd.Executable

/**
 * Single callback object implementing several listener interfaces.
 *
 * @param delegate The wrapped target the callbacks are forwarded to.
 * @param type Selects the behaviour of callbacks that are shared by several uses.
 */
class DelegatingHandler constructor(
    @JvmField val delegate: Any?,
    type: Int,
) : AsyncCompleteCallback,
    OnSuccessListener<Any?>,
    TransportListener,
    ItemPredicate,
    ResultHandler,
    OnCommitContentListener,
    FormatSupportCallback,
    BufferReleaseListener,
    Continuation<Any?, Any?>,
    Executable,
    EventListener.Factory {

    /**
     * Read only by then, execute and onSuccess.
     */
    @JvmField
    val type: Int

    init {
        this.type = type
    }

    /**
     * Type 11 counts down a latch and returns null, and type 12 runs a Runnable and returns a
     * completed Task with a null result; neither looks at the task. Any other type chains on the
     * task's outcome.
     */
    override fun then(task: Task<Any?>): Any? {
        return when (type) {
            11 -> {
                (delegate as CountDownLatch).countDown()
                null
            }
            12 -> {
                (delegate as Runnable).run()
                Tasks.forResult(null)
            }
            else -> {
                // A successful result goes to the SuccessContinuation. A failure becomes a failed
                // Task carrying the same exception, and a task with no exception yields a
                // cancelled Task.
                if (task.isSuccessful())
                    (delegate as SuccessContinuation<Any?, Any?>).then(task.getResult())
                else
                    if (task.getException() != null)
                        Tasks.forException(task.getException()!!)
                    else Tasks.forCanceled()
            }
        }
    }

    override fun onCommitContent(
        request: InputContentRequest,
        flags: Int,
        opts: Bundle?
    ): Boolean {
        val view = delegate as View
        var extras = opts
        // Bit 1 of flags on API 25 or later asks for permission first. For example, flags = 1 on
        // API 26 takes this path, while flags = 0 skips it. If the permission request fails, false
        // is returned and nothing is committed.
        if (Build.VERSION.SDK_INT >= 25 && (flags and 1) != 0) {
            try {
                request.requestPermission()
            } catch (e: Exception) {
                return false
            }
            val contentInfo = request.impl.unwrap() as Parcelable
            // The extras are copied, so the caller's Bundle is left unmodified; a null opts starts
            // a new Bundle.
            extras = if (opts == null) Bundle() else Bundle(opts)
            extras.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", contentInfo)
        }
        val impl = request.impl
        val data = ClipData(impl.getDescription(), ClipData.Item(impl.getContentUri()))
        val builder = g_2(data, 2)
        val linkUri = impl.getLinkUri()
        val builderCompat = builder.a
        builderCompat.c(linkUri)
        builderCompat.setExtras(extras)
        // Returns true only when performReceiveContent returns null, and false for any other
        // result.
        return z1_2.performReceiveContent(view, builderCompat.build()) == null
    }

    /**
     * Type 14 returns the loaded client metrics, and type 15 resets them and returns null. Type 16
     * returns the result of cleanUp. Any other type schedules each active context with the value 1
     * and returns null.
     */
    override fun execute(): Any? {
        return if (type == 14) (delegate as MetricsStore as MetricsRepository).loadClientMetrics() else (if (type == 15) {
            ((delegate as MetricsHolder).value as MetricsRepository).resetClientMetrics()
            null
        } else (if(type == 16) (delegate as MetricsCleaner as MetricsRepository).cleanUp() else{
            val scheduler = delegate as ContextScheduler
            for (context in (scheduler.store as MetricsRepository).loadActiveContexts()) {
                scheduler.value.schedule(context, 1)
            }
            null
        }))
    }

    override fun supportsFormat(codecInfo: Any?): Int {
        val format = delegate as y0_2
        val checker = codecInfo as FormatSupportChecker
        // Returns 1 when the format is supported and 0 when it is not, or -1 on
        // DecoderQueryException; other exceptions propagate.
        return try{
            if (checker.isFormatSupported(format)) 1 else 0}catch(e: MediaCodecUtil.DecoderQueryException){
            -1
        }
    }

    override fun releaseOutputBuffer(buffer: OutputBuffer?) {
        val pool = delegate as BufferPool
        val outputBuffer: ClearableBuffer = buffer as PooledBuffer
        // The buffer is cleared before going back to the pool, so whoever takes it next gets it
        // empty.
        outputBuffer.clear()
        pool.availableBuffers.add(outputBuffer)
    }

    /**
     * Every call gets the same listener instance, and the call itself is not used.
     */
    override fun create(call: Call): EventListener {
        return delegate as EventListener
    }

    override fun onSuccess(result: Any?) {
        // Types 1 and 2 pick their specific delegate type, and every other type forwards to h_2.
        when(type){
            1 -> {
                (delegate as com.obleno.datacollector.d.g_2).invoke(result)
            }
            2 -> {
                (delegate as com.obleno.datacollector.d.f_2).invoke(result)
            }
            else -> {
                delegate as h_2
                delegate.invoke(result)
            }
        }
    }

    /**
     * Records the device id. If the transport supplies a composer, it is registered under the
     * transport's local port and the session is marked active. The session is flushed either way.
     */
    override fun onTransportReady(deviceId: String, transport: TransportSocket) {
        (delegate as TransportClient).let{ transportClient ->
            val session = transportClient.value
            transportClient.deviceId = deviceId

            val transformer = transport.composer()
            if (transformer != null) {
                val handlers = session.handlers
                handlers.registry.encoders.put(transport.getLocalPort(), transformer)
                session.active = true
            }
            session.flush()
        }
    }

    override fun onAsyncComplete(param: Any?) {
        // Progress is switched off before the sign-up response is handled.
        val presenter = delegate as SignUpPresenter
        val response = param as AIMAuthLoginSignUpResponse
        presenter.inProgress(false)
        presenter.handleSignUpAndCreateEmailUserResponse(response)
    }

    override fun test(info: Any?): Boolean {
        // Returns the opposite of the wrapped predicate's answer for the same item.
        return !(delegate as ItemPredicate).test(info)
    }

    /**
     * Stores the result's value, cast to StateValue, into the holder's _stateValue.
     */
    override fun handle(result: ResultFuture) {
        (delegate as StateHolder)._stateValue.set(result.get() as StateValue)
    }
}
