/*
 * Describes a configurable image request. Callers give a source (a URL or a resource id), width
 * and height limits, error fallbacks, colour, alpha and transforms, then call one of the load
 * methods. The loaded image can go into an ImageView, to a listener, or back as a Uri from a
 * blocking call. Setters that return the builder can be chained, and the void setters pair with
 * the getters.
 */
package app.image2;

import android.content.Context;
import android.net.Uri;
import android.util.SparseArray;
import android.widget.ImageView;

public interface ImageRequestBuilder {
   Integer getErrorImageRes();

   String getErrorImageUrl();

   Integer getImageHeight();

   String getImageUrl();

   Integer getImageWidth();

   Integer getResource();

   void load(Context context, ImageLoadListener listener);

   void load(ImageView imageView);

   Uri loadBlocking(Context context, String url);

   ImageRequestBuilder setCircleCrop(boolean circleCrop);

   ImageRequestBuilder setErrorImageRes(int errorImageRes);

   ImageRequestBuilder withErrorImageUrl(String errorImageUrl);

   void setErrorImageUrl(String errorImageUrl);

   ImageRequestBuilder setErrorTransform(TransformHolder transform);

   ImageRequestBuilder setImageAlpha(float alpha);

   ImageRequestBuilder setImageColor(int color);

   ImageRequestBuilder setImageColor(int color, SparseArray<Integer> colors);

   void setImageHeight(Integer imageHeight);

   /**
    * Returns the builder so it fits in a call chain, unlike the void setImageUrl.
    */
   ImageRequestBuilder withImageUrl(String imageUrl);

   void setImageUrl(String imageUrl);

   void setImageWidth(Integer imageWidth);

   ImageRequestBuilder setMaxHeight(int maxHeight);

   ImageRequestBuilder setMaxWidth(int maxWidth);

   ImageRequestBuilder setResource(int resource);

   ImageRequestBuilder setRoundedCorners(int radius);

   ImageRequestBuilder setTransform(TransformHolder transform);
}
