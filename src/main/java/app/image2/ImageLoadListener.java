/*
 * Callbacks for an image load, reporting either the failure or the loaded drawable.
 */
package app.image2;

import android.graphics.drawable.Drawable;

public interface ImageLoadListener {
   boolean onException(Exception exception);

   boolean onResourceReady(Drawable drawable);
}
