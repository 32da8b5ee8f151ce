package app.assets

/**
 * Describes a feed's copy bundled with the app: the Last-Modified date and ETag it was saved
 * with, which seed the conditional-request headers before the first network load.
 */
class FileAssetDescriptor(var lastModified: String? = null, var etag: String? = null)
