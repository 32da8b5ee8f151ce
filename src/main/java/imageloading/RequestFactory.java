/*
 * Supplies a new ArtLoader on each newInstance call. Both constructors do nothing, and the int
 * argument is ignored.
 */
package imageloading;

import app.image2.ImageRequestFactory;

/**
 * Creates ArtLoader instances
 *
 * {@link ImageRequestFactory}
 */
public final class RequestFactory implements ImageRequestFactory {
    public RequestFactory() {
    }

    public RequestFactory(int i) {
    }

    @Override
    public ArtLoader newInstance() {
        return new ArtLoader();
    }
}
