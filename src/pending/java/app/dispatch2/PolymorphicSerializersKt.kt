/*
 * Throwing forms of the OrNull lookups, for encoding by the value's runtime class and for decoding
 * by serial name. A null result goes to throwSubtypeNotRegistered together with baseClass.
 */
package app.dispatch2

import app.dispatch2.b
import app.dispatch2.k_2
import n20.f_2
import n20.l_2

internal inline fun <T : Any> o20.b.findPolymorphicSerializer(
    encoder: l_2,
    value: T
): k_2 = findPolymorphicSerializerOrNull(encoder, value)
    ?: o20.c_2.throwSubtypeNotRegistered(value::class, baseClass)

internal fun <T> o20.b.findPolymorphicSerializer(
    decoder: f_2,
    serialName: String?
): b = findPolymorphicSerializerOrNull(decoder, serialName)
    ?: o20.c_2.throwSubtypeNotRegistered(serialName, baseClass)
