package app.compose;

import androidx.compose.runtime.SlotWriter;

import java.util.Collection;
import java.util.List;

import trace.StackFrameInfo;
import trace.TraceBuilder;

/**
 * Appends frames from the writer's current position to the delegate's stack trace.
 */
public final class ComposeStackTraceSource implements StackTraceSource {

    /**
     * Both values are kept as given; each call to buildStackTrace reads the writer's position at
     * that moment, not at construction.
     */
    public ComposeStackTraceSource(StackTraceSource delegate, SlotWriter composer) {
        this.delegate = delegate;
        this.composer = composer;
    }

    public final StackTraceSource delegate;

    public final SlotWriter composer;

    @Override
    public List<StackFrameInfo> buildStackTrace(Integer groupIndex) {
        // The delegate is always asked with a null group, so the group index only narrows the
        // frames added from the writer.
        List<StackFrameInfo> currentTrace = delegate.buildStackTrace(null);

        // Nothing to add when the writer has no current parent group.
        int startIndex = composer.v;
        if (startIndex < 0) {
            return currentTrace;
        }

        // Walks from the current parent group at startIndex through its parents, so the
        // composition frames come after the delegate's frames.
        Collection<StackFrameInfo> compositionTrace = (Collection<StackFrameInfo>) TraceBuilder.buildTrace(
                composer,
                groupIndex,
                startIndex,
                composer.n(startIndex, composer.b_4)
        );
        // The result is the delegate's frames followed by the composition frames, in that order.
        return kotlin.collections.m0.M0(currentTrace, compositionTrace);
    }
}
