/*
 * Reads slot tables to build composition traces and to locate groups. Each trace builder starts at
 * a group and climbs through its parents, handing each group's key, object key and source
 * information to a collector. Each parent receives the anchor of the group below it as extra data,
 * and the collector's frames are the result. The two finders open their own reader and close it in
 * finally, so an early return still releases it.
 */
package app.tracing

import androidx.compose.runtime.CompositionContext
import androidx.compose.runtime.SlotReader
import androidx.compose.runtime.SlotTable
import androidx.compose.runtime.a0
import androidx.compose.runtime.c4_2
import androidx.compose.runtime.o4_2
import androidx.compose.runtime.t_2
import androidx.compose.runtime.w_2

/**
 * Walks sibling groups in [start, end), jumping by each group's size, and descends only into
 * groups that contain a mark; it returns the first match, depth first, or null. A group at 10 of
 * size 4 covers 10 to 13, so its children are searched from 11 to 14 and the walk then resumes at
 * 14.
 */
private fun findSubcompositionIndex(
    reader: SlotReader,
    context: CompositionContext,
    start: Int,
    end: Int
): Int? {
    var index = start
    while (index < end) {
        val groupEnd = index + reader.groupSize(index)
        // A marked group with this key and object key may hold the context in its first slot
        if (reader.hasMark(index) && reader.groupKey(index) == ProviderKey && reader.c(index, reader.b_4) == a0.g) {
            // The safe casts turn a slot of any other shape into null, so the check fails instead
            // of throwing.
            val provider = reader.groupGet(index, 0) as? c4_2
            val holder = provider?.a as? w_2.a_2
            if (holder?.a == context) return index
        }
        if (reader.containsMark(index)) {
            findSubcompositionIndex(reader, context, index + 1, groupEnd)?.let { return it }
        }
        index = groupEnd
    }
    return null
}

internal const val ProviderKey = 206


/**
 * Starts at slotIndex with extraData and stops after the first group whose parent is negative.
 * With 5 under 2 under root 0, the edges are 5 with extraData, 2 with anchor(5) and 0 with
 * anchor(2).
 */
fun SlotReader.traceForGroup(
    slotIndex: Int,
    extraData: Any?,
): List<ComposeStackTraceFrame> {
    val collector = ReaderTraceCollector(reader = this)
    var i = slotIndex
    var parent = this.parent(i)
    var parentData = this.anchor(i)
    var currentData: Any? = extraData
    while (i >= 0) {
        val objKey = if (this.hasObjectKey(i)) this.c(i, this.b_4) else t_2.b
        collector.processEdge(
            key = this.groupKey(i),
            objectKey = objKey,
            sourceInfo = this.a_7.sourceInformationOf(i),
            extraData = currentData,
        )
        if (parent < 0) break
        currentData = parentData
        parentData = this.anchor(parent)
        i = parent
        parent = this.parent(i)
    }
    return collector.frames
}


internal fun findLocation(
    table: SlotTable,
    match: (Any?) -> Boolean,
): GroupLocation? {
    val reader = table.openReader()
    try {
        // A matching node is reported with a null slot index and is checked before that group's
        // slots; the first match wins.
        for (index in 0 until table.b_4) {
            if (reader.isNode(index)) {
                val node = reader.node(index)
                if (match(node)) return GroupLocation(index, null)
            }
            val slotSize = reader.slotSize(index)
            for (slotIndex in 0 until slotSize) {
                val slot = reader.groupGet(index, slotIndex)
                if (match(slot)) return GroupLocation(index, slotIndex)
            }
        }
    } finally {
        reader.close()
    }
    return null
}


internal fun findSubcompositionContextGroup(
    table: SlotTable,
    context: CompositionContext,
): Int? {
    val reader = table.openReader()
    try {
        return findSubcompositionIndex(reader, context, 0, reader.c)
    } finally {

        reader.close()
    }
}


/**
 * Climbs from reader.i, giving the first group reader.getSlot() and each parent the anchor of its
 * child, until parent returns a negative index.
 */
fun buildTrace(reader: SlotReader): List<ComposeStackTraceFrame> {
    if (reader.f || reader.c == 0) return emptyList()

    val collector = ReaderTraceCollector(reader = reader)

    var i = reader.i
    var currentData: Any? = reader.getSlot()

    while (i >= 0) {
        val objKey = if (reader.hasObjectKey(i)) reader.c(i, reader.b_4) else t_2.b
        val sourceInfo = reader.a_7.sourceInformationOf(i)
        collector.processEdge(
            key = reader.groupKey(i),
            objectKey = objKey,
            sourceInfo = sourceInfo,
            extraData = currentData,
        )
        currentData = reader.anchor(i)
        i = reader.parent(i)
    }


    return collector.frames
}



// Walks from the given group up through its parents; an invalid group starts at its parent
fun o4_2.buildTrace(
    composerParent: Any? = null,
    group: Int = t,
    parent: Int? = null,
): List<ComposeStackTraceFrame> {
    if (w || size == 0) return emptyList()

    val collector = SnapshotTraceCollector(snapshot = this)

    var i = group
    var currentParent = parent ?: v.let {
        if (it >= 0) it else n(i, b_4)
    }
    // An explicit composerParent takes precedence over the group's slot index as the first edge's
    // data.
    var currentData: Any? = composerParent ?: groupSlotIndex(i)

    var key: Int
    if (isValid(i)) {
        key = groupKey(i)
    } else {
        // An invalid group is replaced by its parent; with no parent, i turns negative and no edge
        // is processed.
        val next = if (currentParent >= 0) n(currentParent, b_4) else currentParent
        key = if (currentParent >= 0) groupKey(currentParent) else 0
        i = currentParent
        currentParent = next
    }

    while (i >= 0) {
        val objKey = if (this.hasObjectKey(i)) this.groupObjectKey(i) else t_2.b
        collector.processEdge(
            key = key,
            objectKey = objKey,
            sourceInfo = this.sourceInformationOf(i),
            extraData = currentData,
        )
        currentData = anchor(i)
        // The key is read one step ahead, when moving to the parent; once no parent is left, i
        // turns negative and the loop ends.
        if (currentParent >= 0) {
            val next = n(currentParent, b_4)
            key = groupKey(currentParent)
            i = currentParent
            currentParent = next
        } else {
            i = currentParent
        }
    }

    return collector.frames
}
