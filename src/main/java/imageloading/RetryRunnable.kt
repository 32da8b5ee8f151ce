package imageloading

/**
 * Run after a failed image load: the first commit's [ImageLoadTask] (the fallback, error URL else
 * error resource, loaded into the view through the same loader), under the name
 * [RetryImageListener] posts.
 */
typealias RetryRunnable = ImageLoadTask
