package media

import app.media.StaticResourceParser

/**
 * Supplies a stream's own playlist parser, used in place of the parser chosen by the URL's
 * extension; null to keep that one.
 */
fun interface ParserProvider {

    fun getParser(): StaticResourceParser?
}
