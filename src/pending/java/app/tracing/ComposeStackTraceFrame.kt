/*
 * One frame of a composition trace: group key, optional source information and offset.
 */
package app.tracing

data class ComposeStackTraceFrame(
	val groupKey: Int,
	val sourceInfo: SourceInfo?,
	val groupOffset: Int?,
)
