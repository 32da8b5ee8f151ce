/*
 * Gives static access to a VAST parser's underlying XmlPullParser through a companion function.
 */
package app.vast.parser

import com.obleno.core.parser.XmlEventType
import org.xmlpull.v1.XmlPullParser
import vast.xml.VastXmlParser

public abstract class ParserRouteHelper {
	public companion object
    {
		// Returns vastParser.parser whatever the event type, label, route and routeLabel are.
		fun getParser(eventType: XmlEventType, label: String, route: String, routeLabel: String, vastParser: VastXmlParser): XmlPullParser {
			return vastParser.parser
		}
    }
}
