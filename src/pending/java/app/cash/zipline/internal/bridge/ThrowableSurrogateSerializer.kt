/*
 * Encodes and restores a ThrowableSurrogate as a structure with two required elements, types and
 * stacktraceString, under kotlinx.serialization's GeneratedSerializer contract. The file-level
 * suppressions permit use of library internals such as PluginGeneratedSerialDescriptor. Decoding
 * reads elements in whatever order the format yields them and records each one found in a bitmask.
 * It then passes that mask, with the values, to the ThrowableSurrogate constructor. Encoding
 * delegates entirely to write$Self.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.cash.zipline.internal.bridge

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
@Suppress("ktlint")
internal object ThrowableSurrogateSerializer :
  GeneratedSerializer<ThrowableSurrogate> {
  /**
   * Element order here fixes the indices 0 and 1 that deserialize and childSerializers rely on;
   * both are added as not optional.
   */
  override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("app.cash.zipline.internal.bridge.ThrowableSurrogate", this, 2).apply {
    addElement("types", false)
    addElement("stacktraceString", false)
  }

  /**
   * Serializers must be listed in descriptor index order: the types serializer at index 0, then
   * StringSerializer for the stack trace.
   */
  override fun childSerializers(): Array<KSerializer<*>> =
    arrayOf(
      ThrowableSurrogate.typeSerializers[0],
      StringSerializer,
    )

  override fun deserialize(decoder: Decoder): ThrowableSurrogate {
    val typeSerializers = ThrowableSurrogate.typeSerializers
    // bit 0: types read, bit 1: stacktraceString read
    var seen = 0
    var types: List<String>? = null
    var stacktraceString: String? = null
    decoder.decodeStructure(descriptor) {
      while (true) {
        when (val index = decodeElementIndex(descriptor)) {
          CompositeDecoder.DECODE_DONE -> break
          0 -> {
            @Suppress("UNCHECKED_CAST")
            types = decodeSerializableElement(descriptor, 0, typeSerializers[0] as DeserializationStrategy<List<String>>, types)
            seen = seen or 1
          }
          1 -> {
            stacktraceString = decodeStringElement(descriptor, 1)
            seen = seen or 2
          }
          else -> throw UnknownFieldException(index)
        }
      }
    }
    // seen is 3 when both elements were read, 1 when only types was, and 2 when only
    // stacktraceString was; absent fields stay null.
    return ThrowableSurrogate(seen, types, stacktraceString, null)
  }

  override fun serialize(encoder: Encoder, value: ThrowableSurrogate): Unit = encoder.encodeStructure(descriptor) {
    ThrowableSurrogate.`write$Self`(value, this, descriptor)
  }

  override fun typeParametersSerializers(): Array<KSerializer<*>> = EMPTY_SERIALIZER_ARRAY
}
