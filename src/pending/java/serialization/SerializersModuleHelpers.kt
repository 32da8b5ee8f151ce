package serialization

import annotations.ExperimentalApi
import app.dispatch2.PolymorphicDeserializer
import app.dispatch2.Serializer
import kotlin.reflect.KClass

/**
 * Default helper functions of [SerializersModuleCollector].
 */
public object SerializersModuleHelpers {
    /**
     * Registers [serializer] as the contextual serializer for [kClass], ignoring type argument serializers.
     */
    @JvmStatic
    public fun <T : Any> SerializersModuleCollector.contextual(kClass: KClass<T>, serializer: Serializer<T>) {
        // The lambda ignores its type argument serializers, so the same serializer instance is
        // returned for every parameterization of kClass.
        contextual(kClass) { serializer }
    }

    /**
     * Registers [defaultDeserializerProvider] as the default polymorphic deserializer provider for [baseClass].
     */
    @ExperimentalApi
    @JvmStatic
    public fun <Base : Any> SerializersModuleCollector.polymorphicDefault(
        baseClass: KClass<Base>,
        defaultDeserializerProvider: (className: String?) -> PolymorphicDeserializer<Base>?
    ) {
        // Forwards unchanged; the collector's own implementation decides how the provider is
        // stored.
        polymorphicDefaultDeserializer(baseClass, defaultDeserializerProvider)
    }
}
