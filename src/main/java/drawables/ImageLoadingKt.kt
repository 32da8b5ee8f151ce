package drawables

import app.image2.ImageRequestBuilder
import app.image2.ImageRequestFactory
import imageloading.ArtLoader

fun String.loadImage(factory: ImageRequestFactory): ImageRequestBuilder = newImageRequestFor(this, factory)

fun newImageRequestFor(imageUrl: String, factory: ImageRequestFactory): ImageRequestBuilder {
    // The factory must produce an ArtLoader, otherwise the cast throws ClassCastException.
    val ive = factory.newInstance() as ArtLoader
    ive.setImageUrl(imageUrl)
    return ive
}
