/*
 * Bitmap transformation contract with a cache key; transform takes a continuation for its result.
 */
package coil.transform;

import android.graphics.Bitmap;

import coil.size.g_2;

import coroutines.Continuation2;

public interface Transformation {
    String getCacheKey();

    Object transform(Bitmap bitmap, g_2 size, Continuation2<? super Bitmap> continuation2);
}
