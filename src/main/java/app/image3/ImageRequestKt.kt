package app.image3

import app.image2.ImageRequestBuilder
import imageloading.RequestFactory

/**
 * Convenience extension to create an [ImageRequestBuilder] for this URL.
 */
internal infix fun String.loadImage(factory: RequestFactory): ImageRequestBuilder =
    newImageRequestFor(imageUrl = this, factory)


/**
 * Creates an [ImageRequestBuilder] with the specified [imageUrl] and given [factory].
 */
internal fun newImageRequestFor(
    imageUrl: String,
    factory: RequestFactory
): ImageRequestBuilder {
    // Each call makes a fresh builder from the factory, so two requests for the same URL never
    // share one builder.
    val creator = factory.newInstance()
    creator.setImageUrl(imageUrl)
    return creator
}
