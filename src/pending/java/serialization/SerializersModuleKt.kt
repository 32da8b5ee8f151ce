package serialization

import annotations.ExperimentalApi
import app.dispatch2.NowPlayingQueue
import app.dispatch2.PolymorphicDeserializer
import app.dispatch2.Serializer
import kotlinx.serialization.modules.ContextualProvider
import kotlinx.serialization.modules.SerialModuleImpl
import kotlinx.serialization.modules.SerializersModuleBuilder
import kotlin.reflect.KClass

/** An empty [SerializersModule], which has no serializers registered.
 * It is a neutral element for [plus].
 */
@ExperimentalApi
public val EmptySerializersModule: SerializersModule = SerialModuleImpl(
    emptyMap(),
    emptyMap(),
    emptyMap(),
    emptyMap(),
    emptyMap(),
    false
)

/**
 * Create a new [SerializersModule] by overwriting all serializers in this module with those from [other].
 */
public infix fun SerializersModule.overwriteWith(other: SerializersModule): SerializersModule {
    val builder = SerializersModuleBuilder()
    // This module is dumped first, so the registrations from other below have existing entries to
    // replace.
    dumpTo(builder)
    // Entries of [other] replace the ones already collected from this module
    other.dumpTo(object : SerializersModuleCollector {
        override fun <T : Any> contextual(
            kClass: KClass<T>,
            provider: (typeArgumentsSerializers: List<Serializer<*>>) -> Serializer<*>
        ) {
            // allowOverwrite = true lets a contextual entry from other replace one already
            // collected for the same kClass.
            builder.registerSerializer(kClass, ContextualProvider.WithTypeArguments(provider), allowOverwrite = true)
        }

        override fun <Base : Any, Sub : Base> polymorphic(
            baseClass: KClass<Base>,
            actualClass: KClass<Sub>,
            actualSerializer: Serializer<Sub>
        ) {
            // The same rule applies per subclass: a serializer from other for actualClass under
            // baseClass replaces this module's entry.
            builder.registerPolymorphicSerializer(baseClass, actualClass, actualSerializer, allowOverwrite = true)
        }

        override fun <Base : Any> polymorphicDefaultSerializer(
            baseClass: KClass<Base>,
            defaultSerializerProvider: (value: Base) -> NowPlayingQueue<Base>?
        ) {
            // Default providers from other also replace this module's default for the same
            // baseClass.
            builder.registerDefaultPolymorphicSerializer(baseClass, defaultSerializerProvider, allowOverwrite = true)
        }

        override fun <Base : Any> polymorphicDefaultDeserializer(
            baseClass: KClass<Base>,
            defaultDeserializerProvider: (className: String?) -> PolymorphicDeserializer<Base>?
        ) {
            builder.registerDefaultPolymorphicDeserializer(baseClass, defaultDeserializerProvider, allowOverwrite = true)
        }
    })
    return builder.build()
}

/**
 * Create a new [SerializersModule] holding the serializers of this module and of [other].
 */
public operator fun SerializersModule.plus(other: SerializersModule): SerializersModule {
    val builder = SerializersModuleBuilder()
    dumpTo(builder)
    // Both modules go through the same builder with its default registration rules, so conflicts
    // are left to those rules rather than resolved in favor of other; use overwriteWith when other
    // should win.
    other.dumpTo(builder)
    return builder.build()
}
