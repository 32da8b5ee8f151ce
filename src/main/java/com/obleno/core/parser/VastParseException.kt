package com.obleno.core.parser

/**
 * Raised when a VAST document's events break the shape the parser expects.
 */
open class VastParseException(message: String? = null) : Exception(message)
