/*
 * Holds a resource name with its optional last-modified and etag values.
 */
package download.model

class BundledResourceDescriptor(var name: String, var lastModified: String?, var etag: String?)
