/*
 * Parse error that names an unexpected child tag and its parent tag, or carries a ready message.
 */
package com.obleno.core.parser

internal class UnexpectedChildTagException: ParseException2 {

    constructor(unexpectedTag: String, parentTag: String) :
            super("Unexpected tag <$unexpectedTag> found as child of <$parentTag> tag")

    constructor(message: String) : super(message)
}
