package com.google.android.exoplayer2;

import android.os.Bundle;

import java.util.Arrays;

/** A rating expressed as "heart" vs "no heart". */
public final class HeartRating extends Rating {

  public static final l_2 CREATOR = new com.google.ads.interactivemedia.v3.internal.a_2(8);

  public final boolean rated;
  public final boolean b;

  /** Creates an unrated instance. */
  public HeartRating() {
    rated = false;
    // An unrated instance never has a heart, so all unrated instances are equal.
    b = false;
  }

  /** Creates a rated instance. */
  public HeartRating(boolean isHeart) {
    rated = true;
    this.b = isHeart;
  }

  @Override
  public final boolean equals(Object o) {
    if (o instanceof HeartRating) {
      HeartRating other = (HeartRating) o;
      // Both fields are compared, so an unrated instance never equals a rated one without a heart.
      return b == other.b && rated == other.rated;
    }
    return false;
  }

  @Override
  public final int hashCode() {
    return Arrays.hashCode(new Object[] {rated, b});
  }

  /** Returns whether the item has a "heart". */
  public final boolean isHeart() {
    return b;
  }

  @Override
  public final boolean isRated() {
    return rated;
  }

  @Override
  public final Bundle toBundle() {
    Bundle bundle = new Bundle();
    // Field 0 holds the rating type
    bundle.putInt(Integer.toString(0, 36), 0);
    bundle.putBoolean(Integer.toString(FIELD_RATED, 36), rated);
    bundle.putBoolean(Integer.toString(FIELD_HEART, 36), b);
    return bundle;
  }

  private static final int FIELD_RATED = 1;
  private static final int FIELD_HEART = 2;
}
