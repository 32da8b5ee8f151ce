/*
 * Pairs a wrapped media source with an identity object made for each instance, so a holder's uid
 * equals only itself.
 */
package com.google.android.exoplayer2;

import java.util.ArrayList;

/** Holds a media source and its uid. */
public final class MediaSourceHolder implements x1_2 {

  public final Object uid;
  public final ef.d0_2 mediaSource;
  public final ArrayList c;
  public int d;
  public boolean e;

  public MediaSourceHolder(ef.k0_2 mediaSource, boolean useLazyPreparation) {
    // The source is wrapped together with the lazy-preparation flag, and a() returns that
    // wrapper's n field.
    this.mediaSource = new ef.d0_2(mediaSource, useLazyPreparation);
    this.c = new ArrayList<>();
    this.uid = new Object();
  }

  @Override
  public final k3_2 a() {
    return mediaSource.n;
  }

  @Override
  public final Object getUid() {
    return uid;
  }
}
