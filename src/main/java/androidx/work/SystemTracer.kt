package androidx.work

import android.os.Trace
import androidx.tracing.Trace as TraceUtils

class SystemTracer: Tracer {
    override fun isEnabled(): Boolean = TraceUtils.isEnabled()

    /**
     * The label is shortened to the platform's limit first; each beginSection needs a matching
     * endSection on the same thread.
     */
    override fun beginSection(label: String) = TraceUtils.beginSection(label)

    override fun endSection() = Trace.endSection()

    override fun beginAsyncSection(methodName: String, cookie: Int) = TraceUtils.beginAsyncSection(
        methodName, cookie
    )

    override fun endAsyncSection(methodName: String, cookie: Int) = TraceUtils.endAsyncSection(
        methodName, cookie
    )
}
