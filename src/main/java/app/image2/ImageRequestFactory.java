/*
 * Source of image request builders, one returned from each newInstance call.
 */
package app.image2;

public interface ImageRequestFactory {
   ImageRequestBuilder newInstance();
}
