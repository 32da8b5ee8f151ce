package imageloading

/**
 * Run after a failed image load: an [ImageLoadTask] (the fallback, error URL else error resource,
 * loaded into the view through the same loader), which [RetryImageListener] posts.
 */
typealias RetryRunnable = ImageLoadTask
