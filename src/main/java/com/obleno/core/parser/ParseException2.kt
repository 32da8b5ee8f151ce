package com.obleno.core.parser

/**
 * Base of the parser's tag exceptions; each carries a message naming the tag.
 */
open class ParseException2(message: String) : VastParseException(message)
