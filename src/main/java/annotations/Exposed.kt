package annotations

/**
 * Marks a class whose fields are read and written by name (serialised to and from JSON), so a
 * shrinker keeps them as they are.
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.CLASS)
annotation class Exposed
