/*
 * A function object that returns a new random version-4 UUID string on each call.
 */
package com.obleno.core.identity

import java.util.UUID

object UuidSupplier : () -> String {
    override fun invoke(): String = UUID.randomUUID().toString()
}
