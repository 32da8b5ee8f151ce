/*
 * Parses VAST Icon elements with VastXmlParser and IconParser. One test checks a full element's
 * attributes, resources, tracking list and click lists, and two inputs must make the parse fail.
 */
package app.vast.parser

import com.obleno.core.parser.UnexpectedChildTagException
import com.obleno.core.parser.VastParseException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import vast.xml.VastXmlParser

@RunWith(RobolectricTestRunner::class)
class IconParserTest {

    @Test
    fun iconElementFillsItsAttributesResourcesAndClicks() {
        // The height is given as text and the CDATA URL is padded with spaces, so the test can
        // check that the height is dropped and the URL trimmed.
        val xml = """
            <Icon program="AdChoices" width="20" height="tall" xPosition="right" yPosition="top" pxratio="2">
            <StaticResource creativeType="image/png"><![CDATA[ http://localhost/icon.png ]]></StaticResource>
            <IconViewTracking>http://localhost/view</IconViewTracking>
            <IconClicks>
            <IconClickThrough>http://localhost/click</IconClickThrough>
            <IconClickTracking>http://localhost/c1</IconClickTracking>
            <IconClickTracking>http://localhost/c2</IconClickTracking>
            </IconClicks>
            </Icon>
        """.trimIndent()

        // The second argument names the root tag the parser expects; encapsulatedValue is the
        // parsed icon.
        val icon = VastXmlParser(xml).parse(IconParser::class.java, "Icon").encapsulatedValue

        assertEquals("AdChoices", icon.program)
        assertEquals(20, icon.width)
        // A height that is no number is dropped, not an error.
        assertNull(icon.height)
        assertEquals("right", icon.xPosition)
        // pxratio is compared through toInt, so only its whole value, 2, is checked.
        assertEquals(2, icon.pxratio!!.toInt())
        assertEquals("image/png", icon.staticResources!!.single().creativeType)
        assertEquals("http://localhost/icon.png", icon.staticResources!!.single().url)
        assertEquals(listOf("http://localhost/view"), icon.iconViewTrackingList)
        assertEquals("http://localhost/click", icon.iconClicks!!.iconClickThrough)
        assertEquals(listOf("http://localhost/c1", "http://localhost/c2"), icon.iconClicks!!.iconClickTrackingList)
        // xmlString keeps the element's own markup, from its opening tag through its children.
        assertTrue(icon.xmlString!!.startsWith("<Icon program=\"AdChoices\""))
        assertTrue(icon.xmlString!!.contains("</IconClicks>"))
    }

    @Test(expected = UnexpectedChildTagException::class)
    fun rootOtherThanTheExpectedTagIsRejected() {
        // Companion is a well-formed element but not the Icon root that was asked for.
        VastXmlParser("<Companion width=\"1\"></Companion>").parse(IconParser::class.java, "Icon")
    }

    @Test(expected = VastParseException::class)
    fun tagInsideATextOnlyElementFailsTheParse() {
        // IconViewTracking may hold only text, so a nested b tag is an error rather than being
        // skipped.
        VastXmlParser("<Icon><IconViewTracking><b>x</b></IconViewTracking></Icon>")
            .parse(IconParser::class.java, "Icon")
    }
}
