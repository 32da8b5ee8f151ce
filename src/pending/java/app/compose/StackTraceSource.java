/*
 * Supplies a list of stack frames; the group index may be null.
 */
package app.compose;

import java.util.List;

import trace.StackFrameInfo;

public interface StackTraceSource {
    List<StackFrameInfo> buildStackTrace(Integer groupIndex);
}
