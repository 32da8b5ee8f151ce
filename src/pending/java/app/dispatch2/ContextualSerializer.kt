/*
 * Serializer whose real serializer is chosen at run time. Both serialize and deserialize ask the
 * codec's serializersModule for a contextual serializer for serializableClass and its
 * type-argument serializers. They fall back to fallbackSerializer and call serializerNotRegistered
 * only when both are null. The descriptor has no elements and is tied to serializableClass through
 * withContext.
 */
package app.dispatch2

import app.dispatch2.c_2
import m20.q_2
import m20.v_2
import m20.w_2
import n20.j_2
import n20.l_2
import o20.c2_2
import o20.x1_2
import z10.d_2

internal class ContextualSerializer(
    private val serializableClass: d_2,
    private val fallbackSerializer: c_2?,
    typeArgumentsSerializers: Array<c_2>
) : c_2 {
    private val typeArgumentsSerializers: List<c_2> =
        typeArgumentsSerializers.asList()

    override val descriptor: q_2 = m20.b.withContext(
            v_2.buildSerialDescriptor(
                    "kotlinx.serialization.ContextualSerializer",
            w_2,
            arrayOf<q_2>()
        ) {

    },
    serializableClass)


    /**
     * With no fallback and no type arguments, the result depends only on what the module has
     * registered.
     */
    constructor(serializableClass: d_2) : this(
        serializableClass,
        fallbackSerializer = null,
        typeArgumentsSerializers = c2_2.EMPTY_SERIALIZER_ARRAY
    )

    override fun deserialize(decoder: j_2): Any {
        // The serializer is looked up on every call, so the module of the given decoder or encoder
        // decides which serializer is used.
        val serializer =
            decoder.serializersModule
                .getContextual(serializableClass, typeArgumentsSerializers) ?: fallbackSerializer
            ?: x1_2.serializerNotRegistered(serializableClass)
        return decoder.decodeSerializableValue(
                serializer
        )
    }

    override fun serialize(encoder: l_2, value: Any) {
        val serializer =
            encoder.serializersModule
                .getContextual(serializableClass, typeArgumentsSerializers) ?: fallbackSerializer
            ?: x1_2.serializerNotRegistered(serializableClass)
        encoder.encodeSerializableValue(serializer, value)
    }
}
