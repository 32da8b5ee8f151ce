/*
 * Reads and writes Module values through kotlinx.serialization as a three-field structure: a url
 * string, sha256 through a_2, and an optional dependsOnIds list. The descriptor fixes the field
 * order, and the element indices in deserialize follow it. Decoding collects fields in any order
 * into locals and records which ones appeared in a bit mask, then builds Module from them.
 * Encoding hands all the work to Module's write$Self.
 */
package app.zipline

import app.cash.zipline.internal.a_2
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

object ModuleSerializer : GeneratedSerializer<Module> {
  override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("app.cash.zipline.ZiplineManifest.Module", this, 3).apply {
    addElement("url", isOptional = false)
    addElement("sha256", isOptional = false)
    addElement("dependsOnIds", isOptional = true)
  }

  override fun childSerializers(): Array<KSerializer<*>> {
    // Only the third serializer comes from Module; the first two are fixed here.
    val (_, _, lastChildSerializer) = Module.childSerializers
    return arrayOf(
      StringSerializer,
      a_2,
      lastChildSerializer,
    )
  }

  override fun typeParametersSerializers(): Array<KSerializer<*>> = EMPTY_SERIALIZER_ARRAY

  override fun deserialize(decoder: Decoder): Module {
    val descriptor: SerialDescriptor = descriptor
    return decoder.decodeStructure(descriptor) {
      val (_, _, lastChildSerializer) = Module.childSerializers
      // Bit mask of the elements that were present in the input.
      var seen = 0
      var firstChild: String? = null
      var secondChild: okio.ByteString? = null
      var lastChild: List<String>? = null
      var isDone = false
      // decodeElementIndex returns -1 once the structure has no more elements, which ends the
      // loop.
      while (!isDone) {
        when (val index = decodeElementIndex(descriptor)) {
          -1 -> isDone = true
          0 -> {
            firstChild = decodeStringElement(descriptor, index)
            // Bit 1 marks url, so if only url and dependsOnIds are read, seen ends as 1 or 4 = 5.
            seen = seen or 1
          }
          1 -> {
            // The earlier value is passed in, so a repeated key is handed to the serializer along
            // with what was already decoded.
            secondChild = decodeSerializableElement(descriptor, index, a_2, secondChild)
            seen = seen or 2
          }
          2 -> {
            @Suppress("UNCHECKED_CAST")
            lastChild = decodeSerializableElement(
              descriptor,
              index,
              lastChildSerializer as DeserializationStrategy<List<String>>,
              lastChild,
            )
            seen = seen or 4
          }
          else -> throw UnknownFieldException(index)
        }
      }

      // Fields that were never read stay null, and the mask is passed along so their absence is
      // not lost.
      return@decodeStructure Module(seen, firstChild, secondChild, lastChild, null)
    }
  }

  override fun serialize(encoder: Encoder, value: Module) {
    val descriptor: SerialDescriptor = descriptor
    encoder.encodeStructure(descriptor) {
      Module.`write$Self`(value, this, descriptor)
    }
  }
}
