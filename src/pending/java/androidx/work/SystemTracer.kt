package androidx.work

import android.os.Trace
import tracing.TraceUtils

class SystemTracer: Tracer {
    override val isEnabled: Boolean get() = TraceUtils.isEnabled()

    /**
     * The label is converted first; each beginSection needs a matching endSection on the same
     * thread.
     */
    override fun beginSection(label: String) = Trace.beginSection(TraceUtils.toSectionLabel(label))

    override fun endSection() = Trace.endSection()

    override fun beginAsyncSection(methodName: String, cookie: Int) = TraceUtils.beginAsyncSection(
        methodName, cookie
    )

    override fun endAsyncSection(methodName: String, cookie: Int) = TraceUtils.endAsyncSection(
        methodName, cookie
    )
}
