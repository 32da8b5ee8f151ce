/*
 * Static helpers that move a slot writer and an applier through the group tree together, plus two
 * stack-trace helpers. moveUpToIndex closes groups until indexInParent holds.
 * _access$positionToInsert uses it to climb, counts the nodes it has already passed, and then
 * walks forward so that the writer ends on the anchor. The trace helpers either attach a trace to
 * a throwable or wrap a source around the writer.
 */
package app.compose;

import androidx.compose.foundation.lazy.j_2;
import androidx.compose.runtime.Anchor;
import androidx.compose.runtime.Applier;
import androidx.compose.runtime.SlotWriter;
import androidx.compose.runtime.a0;

import trace.StackTraceAttacher;

public abstract class ComposerUtilsKt {

    /**
     * Nothing moves if indexInParent(groupIndex) already holds. Each pass skips to the end of the
     * current group so that endGroup can close it, and it calls applier.up() first when isNode(v)
     * holds, which keeps the applier level with the writer.
     */
    public static void moveUpToIndex(SlotWriter composer, Applier anchor, int groupIndex) {
        while (!composer.indexInParent(groupIndex)) {
            composer.skipToGroupEnd();
            if (composer.isNode(composer.v)) {
                anchor.up();
            }
            composer.endGroup();
        }
    }

    /**
     * e is returned in every case; when traceSource is not null, a trace is attached through
     * StackTraceAttacher first.
     */
    public static final Throwable _access$attachComposeStackTrace(Throwable e, StackTraceSource traceSource,
            SlotWriter composer, Anchor anchor) {
        if (traceSource == null) {
            return e;
        }
        StackTraceAttacher.tryAttachComposeStackTrace(e, new j_2(anchor, 8, composer, traceSource));
        return e;
    }

    /**
     * Requires t to be below the anchor's index; otherwise "Check failed" is passed to
     * a0.composeImmediateRuntimeError.
     */
    public static final int _access$positionToInsert(SlotWriter composer, Anchor anchor, Applier applier) {
        int anchorIndex = composer.anchorIndex(anchor);
        if (composer.t >= anchorIndex) {
            a0.composeImmediateRuntimeError("Check failed");
        }
        moveUpToIndex(composer, applier, anchorIndex);
        int current = composer.t;
        // Find the nearest enclosing group that is a node.
        int nodeParent;
        // When no node is on the chain, the loop ends below zero and counting starts at index 0.
        for (nodeParent = composer.v; nodeParent >= 0 && !composer.isNode(nodeParent);
                nodeParent = composer.n(nodeParent, composer.b_4)) {}
        // Count the nodes between that node group and the current group.
        int index = nodeParent + 1;
        int nodeIndex = 0;
        // Groups that contain current are entered one slot at a time, and a node among them resets
        // the count to 0. Other groups are jumped over whole, adding 1 for a node group or its
        // nodeCount otherwise; a plain group holding 3 nodes followed by a node group adds 4.
        while (index < current) {
            if (composer.indexInGroup(current, index)) {
                if (composer.isNode(index)) {
                    nodeIndex = 0;
                }
                index++;
                continue;
            }
            nodeIndex += composer.isNode(index) ? 1 : composer.nodeCount(index);
            index += composer.groupSize(index);
        }
        // Move forward to the anchor, descending into node groups on the way.
        int group;
        while (true) {
            group = composer.t;
            if (group >= anchorIndex) {
                break;
            }
            if (composer.indexInGroup(anchorIndex, group)) {
                if (composer.isNode()) {
                    applier.down(composer.node(composer.t));
                    nodeIndex = 0;
                }
                composer.startGroup();
                continue;
            }
            // Each sibling before the anchor is skipped, and the count that skipGroup returns is
            // added.
            nodeIndex += composer.skipGroup();
        }
        if (group == anchorIndex) {
            return nodeIndex;
        }
        a0.composeImmediateRuntimeError("Check failed");
        return nodeIndex;
    }

    public static final void access$positionToParentOf(SlotWriter composer, Applier applier, int groupIndex) {
        moveUpToIndex(composer, applier, groupIndex);
    }

    /**
     * The wrapper reads the writer's position when a trace is built, not when it is created.
     */
    public static final StackTraceSource _access$withCurrentStackTrace(StackTraceSource traceSource,
            SlotWriter composer) {
        return new ComposeStackTraceSource(traceSource, composer);
    }
}
