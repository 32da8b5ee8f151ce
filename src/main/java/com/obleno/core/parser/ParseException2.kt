package com.obleno.core.parser

/**
 * A VAST document that can't be read as the parser expects.
 */
open class ParseException2(message: String) : Exception(message)
