package markdown.strikethrough

import org.commonmark.parser.Parser
import org.commonmark.renderer.html.HtmlRenderer
import org.junit.Assert.assertEquals
import org.junit.Test

class StrikethroughExtensionTest {

    private fun render(extension: org.commonmark.Extension, markdown: String): String {
        val extensions = listOf(extension)
        val document = Parser.builder().extensions(extensions).build().parse(markdown)
        return HtmlRenderer.builder().extensions(extensions).build().render(document)
    }

    @Test
    fun tildesBecomeStrikethrough() {
        assertEquals("<p><del>gone</del> kept</p>\n", render(StrikethroughExtension.create(), "~~gone~~ kept"))
        assertEquals("<p><del>one</del></p>\n", render(StrikethroughExtension.create(), "~one~"))
    }

    @Test
    fun requiringTwoTildesLeavesSingleTildesAlone() {
        val extension = StrikethroughExtension.builder().requireTwoTildes(true).build()
        assertEquals("<p>~one~ <del>two</del></p>\n", render(extension, "~one~ ~~two~~"))
    }
}
