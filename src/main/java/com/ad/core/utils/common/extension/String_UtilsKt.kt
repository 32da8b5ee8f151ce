package com.ad.core.utils.common.extension

import android.util.Base64
import androidx.annotation.Keep

fun ByteArray.base64EncodedString(): String = Base64.encodeToString(this, Base64.NO_WRAP)

/**
 * This method checks if the current String matches the regex's pattern provided.
 */
@Keep
fun String.checkRegexPattern(pattern: String): Boolean = pattern.toRegex().matches(this)

/**
 * This method returns the decoded string of a base64 string. In case of failure, the returned decoded string is null.
 */
@Keep
fun String.decodeB64(): String? {
  return try {
    val decodedByteArray = Base64.decode(this, Base64.DEFAULT)
    String(decodedByteArray)
  } catch (e: IllegalArgumentException) {
    null
  }
}

/**
 * This method returns the decoded bytes of a base64 string. In case of failure, the returned value is null.
 */
@Keep
fun String.decodeB64ToByte(): ByteArray? {
  return try {
    Base64.decode(this, Base64.DEFAULT)
  } catch (e: IllegalArgumentException) {
    null
  }
}

/**
 * This method removes the new line char. The trim() is to remove any leading and trailing blank space of the string.
 */
@Keep
fun String.deleteNewLineAndTrim() = this.replace("\n", "").trim()

/**
 * This method is specifically created for the AdVerifications. It returns the part of the string
 * from the AdVerifications extension start tag up to and including its closing tag. Return null,
 * if any exception has happened.
 */
@Keep
fun String.getExtensionStringForAdVerifications(): String? {
  return try {
    val startIndex = this.indexOf("""<Extension type="AdVerifications"""", 0, true)
    val endIndex = this.indexOf("</Extension>", startIndex, true)
    this.substring(startIndex, endIndex + 12)
  } catch (e: Exception) {
    null
  }
}

@Keep
fun String.parseToDurationInDouble(): Double? {
  val time = this.trim().split(':')

  // it should be formatted exactly as "hours:minutes:seconds" else return null
  if (time.size != 3) return null
  var doubleVersion = 0.0

  for ((index, hms) in time.withIndex()) {
    val converted = hms.toDoubleOrNull() ?: return null

    // should not be negative
    if (converted < 0.0) return null

    // if index == 1 (minutes) or index == 2 (seconds) should be less than 60
    if ((index == 1 || index == 2) && converted >= 60.0) return null

    // most significant to least
    // hours:minutes:seconds =>  (hours * 3600) + (minutes * 60) + seconds
    doubleVersion = doubleVersion * 60.0 + converted
  }

  return doubleVersion
}

@Keep
fun String.parseToPercentInDouble(): Double? {
  val time = this.trim().split('%')

  // it should be formatted exactly as "number %" else return null i.e "67%" -> ([67, ""]
  if (time.size != 2) return null

  // if second string is not "", return null
  if (time[1] != "") return null

  return time[0].toDoubleOrNull()
}

/**
 * A helper method to parse a string into a boolean value.
 */
@Keep
fun String.toBooleanPermissive(): Boolean {
  val s = this.trim()
  return when {
    s.contains("true", ignoreCase = true) -> true
    s.contains("yes", ignoreCase = true) -> true
    s.contains("1", ignoreCase = true) -> true
    else -> false
  }
}

/**
 * This method converts the string to time in milliseconds i.e 00:00:00. * */
@Keep
fun String?.toTimeInMiliSeconds(): Double? {
  this?.let { str ->
    val clockTime = str.split(":")
    try {
      val h = clockTime[0].toInt()
      val m = clockTime[1].toInt()

      // If there is no . it means there is no mili seconds in the time, therefore M = 0
      val s: List<String> = if (clockTime[2].contains('.')) clockTime[2].split(".") else listOf(clockTime[2])

      val ss = s[0].toInt()
      val ms = if (s.size == 2) s[1].toInt() else 0

      // If any of the h,m,s are greater than 60 then they are considered as incorrect format i.e. 00:61:00
      if (ss > 60 || m > 60 || h > 60) return null

      // convert h,m,s to ms. i.e 00:00:12 to 12000 mili seconds
      return ((ss.toLong() + m * 60 + h * 3600) * 1000 + ms).toDouble()
    } catch (e: Exception) {
    }
  }

  return null
}

/**
 * This method converts the string to time in seconds i.e 00:00:00. * */
@Keep
fun String?.toTimeInSeconds(): Double? {
  this?.let { str ->
    val clockTime = str.split(":")
    try {
      val h = clockTime[0].toInt()
      val m = clockTime[1].toInt()

      // If there is no . it means there is no mili seconds in the time, therefore M = 0
      val s: List<String> = if (clockTime[2].contains('.')) clockTime[2].split(".") else listOf(clockTime[2])

      val ss = s[0].toInt()
      val ms = if (s.size == 2) s[1].toInt() else 0

      // If any of the h,m,s are greater than 60 then they are considered as incorrect format i.e. 00:61:00
      if (ss > 60 || m > 60 || h > 60) return null

      // convert h,m,s to ms. i.e 00:00:12 to 12000 mili seconds, then cast it to seconds
      return ((ss.toLong() + m * 60 + h * 3600) * 1000 + ms).toDouble() / 1000
    } catch (e: Exception) {
    }
  }

  return null
}

/**
 * This method converts a percentage string i.e "67%" of the given duration to time in seconds. * */
@Keep
fun String?.toTimeInSeconds(duration: Double?): Double? {
  if (duration == null) return null
  this?.let { str ->

    if (str.contains("%")) {
      /** try to parse the number from "number %" i.e "67%" -> "67" */
      try {
        val endIndex = str.indexOf("%")
        val progress = str.substring(0, endIndex).toDouble()

        // progress >= 0 and <= 100
        return (if (progress < 0.0) 0.0 else if (progress > 100.0) 100.0 else progress) * duration / 100
      } catch (e: Exception) {
      }
    }
  }

  return null
}
