/*
 * Holds remote audio data as a map of string keys to values.
 */
package app.dradarix

internal data class DradaRix (val remoteAudioData: Map<String, Any>)
