/*
 * Defers loading an image into an ImageView until run is called, and skips the load if the given
 * activity context has been destroyed by then. The constructor only stores its arguments. run
 * checks the activity and then passes the url, the pixel size and the placeholder and error
 * resource ids to the ArtLoader's loadWithFallback.
 */
package imageloading;

import android.content.Context;
import android.widget.ImageView;

import app.util3.ContextUtilsKt;

/**
 * Runnable that loads an image into an ImageView unless the activity has been destroyed
 */
public final class ImageLoadTask implements Runnable {

    public final Context activity;
    public final ArtLoader loader;
    public final Context context;

    public final ImageView imageView;
    public final String url;
    /**
     * These four values are boxed Integers, so callers can pass null, and they reach the loader
     * unchanged.
     */
    public final Integer placeholderId;
    public final Integer errorId;
    public final Integer widthPx;
    public final Integer heightPx;

    public ImageLoadTask(
            Context activity,
            ArtLoader loader,
            Context context,
            String url,
            Integer widthPx,
            Integer heightPx,
            ImageView imageView,
            Integer placeholderId,
            Integer errorId
    ) {
        this.activity = activity;
        this.loader = loader;
        this.context = context;

        this.url = url;
        this.widthPx = widthPx;
        this.heightPx = heightPx;
        this.imageView = imageView;
        this.placeholderId = placeholderId;
        this.errorId = errorId;
    }

    @Override
    public void run() {
        // The check happens when the task runs rather than when it is built, so an activity
        // destroyed between the two still stops the load.
        if (ContextUtilsKt.isDestroyedActivity(activity)) return;

        // Two contexts are passed on separately: activity is used only for the destroyed check,
        // while context goes to the loader.
        loader.loadWithFallback(context, url, widthPx, heightPx, imageView, placeholderId, errorId);
    }
}
