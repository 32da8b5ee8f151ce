package serialization

import annotations.ExperimentalApi
import app.dispatch2.NowPlayingQueue
import app.dispatch2.PolymorphicDeserializer
import app.dispatch2.Serializer
import kotlin.reflect.KClass

/**
 * A module that holds [Serializer]/[PolymorphicDeserializer] to provide additional context-specific and type-specific serializers/deserializers for external and polymorphic
 * types.
 */
public sealed class SerializersModule {
    /**
     * Returns the contextual serializer registered for [kclass], or `null` if there is none.
     */
    @ExperimentalApi
    public fun <T : Any> getContextual(kclass: KClass<T>): Serializer<T>? =
        getContextual(kclass, emptyList())

    /**
     * Returns the contextual serializer registered for [kClass], built with the given
     * [typeArgumentsSerializers], or `null` if there is none.
     */
    public abstract fun <T : Any> getContextual(
        kClass: KClass<T>,
        typeArgumentsSerializers: List<Serializer<*>> = emptyList()
    ): Serializer<T>?

    /**
     * Passes every serializer registered in this module to [collector].
     */
    public abstract fun dumpTo(collector: SerializersModuleCollector)

    /**
     * Whether contextual serializers are registered for interfaces.
     */
    internal abstract val hasInterfaceContextualSerializers: Boolean

    /**
     * Returns a registered serializer for a polymorphic object `value` of [baseClass].
     * Returns `null` if there is no registered serializer.
     */
    public abstract fun <T : Any> getPolymorphic(baseClass: KClass<in T>, value: T): NowPlayingQueue<T>?

    /**
     * Returns a deserializer for the specified [baseClass] by `serializedClassName`, if any.
     * `null` is returned if no deserializer is registered for it.
     */
    public abstract fun <T : Any> getPolymorphic(
        baseClass: KClass<in T>,
        serializedClassName: String
    ): PolymorphicDeserializer<T>?
}
