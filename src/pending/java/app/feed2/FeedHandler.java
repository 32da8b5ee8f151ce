package app.feed2;

import e10.y_2;

import i10.c_2;

import java.io.IOException;

import kotlinx.coroutines.flow.k_2;
import kotlinx.coroutines.flow.q0_2;
import kotlinx.coroutines.l0_2;

import org.xml.sax.SAXException;
import org.xmlpull.v1.XmlPullParserException;

public interface FeedHandler {
    String getFeedName();

    Object openSubscription(k_2 subscriber, c_2<? super y_2> continuation);

    /**
     * Values are kept per URL and are set through the two setters below.
     */
    String getModifiedDateFor(String url);

    String getEtagFor(String url);

    ParseResult getHandlerResult();

    Object startFeedSync(l0_2 scope, c_2<? super ParseResult> continuation);

    Object startFeedAsync(l0_2 scope, c_2<? super q0_2> continuation);

    void stopFeed();

    /**
     * The new value comes before the URL it applies to, unlike the getters, which take only the
     * URL.
     */
    void setLastModifiedFor(String newModifiedDate, String editUrl);

    /**
     * Same argument order as setLastModifiedFor: value first, URL second.
     */
    void setEtagFor(String newEtag, String editUrl);

    /**
     * Parses the stream result of the feed into a result.
     * @param streamResult FeedStreamResult
     * @param rootHandler ParseResult
     * @return ParseResult
     */
    ParseResult onParseData(FeedStreamResult streamResult, ParseResult rootHandler) throws IOException, SAXException, XmlPullParserException;
}
