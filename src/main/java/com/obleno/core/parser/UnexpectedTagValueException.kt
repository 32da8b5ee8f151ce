/*
 * Parse error that names a tag and the unexpected value it held, or carries a ready message.
 */
package com.obleno.core.parser

class UnexpectedTagValueException : ParseException2 {

    constructor(unexpectedTagValue: String, tag: String) : super("Unexpected value $unexpectedTagValue for <$tag> tag")

    constructor(message: String) : super(message)
}
