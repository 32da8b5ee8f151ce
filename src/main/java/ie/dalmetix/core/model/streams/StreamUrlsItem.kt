/*
 * Holds stream URLs per platform, each split into high and low quality, mapped from JSON keys
 * through Gson annotations. Callers read URLs only through hqUrl and lqUrl, which look at the
 * android entry alone.
 */
package ie.dalmetix.core.model.streams

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class StreamUrlsItem : Serializable {

  /**
   * Equality and hash compare both URLs, with a null URL hashing to 0.
   */
  inner class PlatformStreamUrlsItem : Serializable {
    @SerializedName("high_quality") var highQuality: String? = null
    @SerializedName("low_quality") var lowQuality: String? = null
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (PlatformStreamUrlsItem::class.java != other?.javaClass) return false

      other as PlatformStreamUrlsItem

      if (highQuality != other.highQuality) return false
      if (lowQuality != other.lowQuality) return false

      return true
    }

    override fun hashCode(): Int {
      var result = highQuality?.hashCode() ?: 0
      result = 31 * result + (lowQuality?.hashCode() ?: 0)
      return result
    }

    override fun toString(): String {
      return "PlatformStreamUrlsItem(highQuality=$highQuality, lowQuality=$lowQuality)"
    }
  }

  private var android: PlatformStreamUrlsItem? = null
  private var ios: PlatformStreamUrlsItem? = null

  /**
   * Equality, hash and toString consider only android, so two items that differ only in ios
   * compare equal.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (StreamUrlsItem::class.java != other?.javaClass) return false

    other as StreamUrlsItem

    if (android != other.android) return false

    return true
  }

  /**
   * Null when android is unset or has no high-quality URL.
   */
  val hqUrl: String?
    get() = android?.highQuality
  val lqUrl: String?
    get() = android?.lowQuality

  override fun hashCode(): Int = android.hashCode()
  override fun toString(): String = "StreamUrlsItem(android=$android)"
}
