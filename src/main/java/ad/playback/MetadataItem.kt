/*
 * One metadata key and value; onMetadata receives lists of them.
 */
package ad.playback

data class MetadataItem(val key: String, val value: String)
