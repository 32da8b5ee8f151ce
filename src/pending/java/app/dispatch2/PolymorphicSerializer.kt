/*
 * Polymorphic serializer for baseClass. Its descriptor has a string "type" element and a "value"
 * element, whose descriptor is named after baseClass's simple name and has no elements of its own.
 * The descriptor is built lazily, so it picks up any classAnnotations set by the secondary
 * constructor.
 */
package app.dispatch2

import m20.q_2
import m20.v_2
import m20.w_2
import z10.d_2

class PolymorphicSerializer(override val baseClass: d_2) : o20.b() {
    constructor(baseClass: d_2, classAnnotations: Array<Annotation>) : this(baseClass) {
        // The secondary constructor body runs after every property initializer, so this assignment
        // replaces the emptyList() default below and is not overwritten by it.
        this.classAnnotations = classAnnotations.asList()
    }

    private var classAnnotations: List<Annotation> = emptyList()

    override val descriptor: q_2 by lazy(LazyThreadSafetyMode.PUBLICATION) {
        v_2.buildSerialDescriptor("kotlinx.serialization.Polymorphic", w_2, arrayOf<q_2>()) {
            element("type", l20.a_2.serializer(String.Companion).descriptor)
            element(
                "value",
                v_2.buildSerialDescriptor("kotlinx.serialization.Polymorphic<${baseClass.simpleName}>", w_2, arrayOf<q_2>()) {
                }
            )
            annotations = classAnnotations
        }
    }

    override fun toString() =
        "kotlinx.serialization.PolymorphicSerializer(baseClass: $baseClass)"
}
