/*
 * Builds and parses media ID strings that use slash and pipe separators, where a track ID takes
 * the form category/|id as produced by createTrackMediaID.
 */
package com.renvolia.framework.androidauto

/**
 * Media ID helpers
 */
object MediaIdHelper {

	const val MEDIA_ID_NOW_PLAYING = "__NOW_PLAYING__"

	const val MEDIA_ID_ROOT = "__ROOT__"

	const val MEDIA_ID_SUGGESTED = "__SUGGESTED__"

	fun createBrowseCategoryMediaID(categoryType: String, categoryValue: String): String =
			"${categoryType}/$categoryValue"

	fun createTrackMediaID(categoryType: String, mediaId: String): String =
			"${categoryType}/|${mediaId}"

	/**
	 * A leading slash returns the whole ID as one element. An ID that splits into exactly two pipe
	 * parts keeps only the text before the first slash in its first part, so "genre/rock|x" gives
	 * [genre, x]. Anything else splits once on the first slash, so "genre/rock/pop" gives [genre,
	 * rock/pop].
	 */
	fun extractBrowseCategoryFromMediaID(mediaID: String): Array<String> {
		if (mediaID.indexOf('/') == 0) return arrayOf(mediaID)
		var categoryAndMusic: Array<String>? = null
		if (mediaID.indexOf('|') >= 0) {
			categoryAndMusic = mediaID.split("\\|".toRegex())
					.dropLastWhile { it.isEmpty() }.toTypedArray()
		}

		if (categoryAndMusic?.size == 2) { // [category, musicUnique], category is "category/category_name" or "category/category_name/sub_category_name"
			if (categoryAndMusic[0].isNotEmpty()) {
				val categoryEnd = categoryAndMusic[0].indexOf("/")
				if (categoryEnd != -1) categoryAndMusic[0] = categoryAndMusic[0].substring(0, categoryEnd)
			}
			return categoryAndMusic
		}

		return mediaID.split("/".toRegex(), 2).toTypedArray()
	}

	/**
	 * Returns the part before the last pipe part, so "cat/|id" gives "cat/", while the type
	 * extractor below gives "id". Both return null when there is no pipe.
	 */
	fun extractMusicIDFromMediaID(musicID: String): String? {
		val categoryAndMusic = musicID.split("\\|".toRegex())
				.dropLastWhile { it.isEmpty() }.toTypedArray()
		return if (categoryAndMusic.size > 1) categoryAndMusic[categoryAndMusic.size - 2] else null
	}

	fun extractMusicTypeFromMediaID(musicID: String): String? {
		val categoryAndMusic = musicID.split("\\|".toRegex())
				.dropLastWhile { it.isEmpty() }.toTypedArray()
		return if (categoryAndMusic.size > 1) categoryAndMusic[categoryAndMusic.size - 1] else null
	}
}
