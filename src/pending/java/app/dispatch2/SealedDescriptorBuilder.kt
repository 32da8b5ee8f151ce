/*
 * Builds the descriptor of a sealed hierarchy held by owner. The outer pass declares a string
 * "type" element, takes its annotations from owner.b_4, and adds a "value" element. The descriptor
 * of that "value" element is filled by a second instance of this class, which adds one element per
 * entry of owner.e.
 */
package app.dispatch2

import app.dispatch2.h_2
import m20.q_2
import m20.v_2
import m20.w_2

// kind 0 builds the sealed class descriptor; any other kind adds one element per subclass.
class SealedDescriptorBuilder(
    private val owner: h_2,
    private val kind: Int
) : (m20.a_2) -> Unit {
    override fun invoke(o: m20.a_2) {
        when (kind) {
            0 -> {
                o.run {
                    element("type", l20.a_2.serializer(String.Companion).descriptor)
                    element(
                        "value",
                        v_2.buildSerialDescriptor("kotlinx.serialization.Sealed<${owner.a.simpleName}>", w_2, arrayOf<q_2>(),
                            SealedDescriptorBuilder(owner, 1)
                        )

                    )
                    annotations = owner.b_4
                }
            }
            else -> {
                o.run {
                    // Element order follows the iteration order of owner.e, and each element is
                    // named after its entry and uses that serializer's descriptor.
                    for ((name, serializer) in owner.e) {
                        element(name, serializer.descriptor)
                    }
                }
            }
        }
    }
}
