/*
 * The ad server of the content server: a VAST 4 document with one audio ad (a short tone this
 * server plays, an impression, the quartile and pause/resume tracking events and an error URL, all
 * pointing back here), and the tracking endpoint, which answers 204 and keeps each hit in order.
 *
 * Also a wrapper leading to that document, a wrapper leading to a document with no ads, that
 * empty document, and a no-ad answer that holds only an error URL.
 *
 * Also Triton's on-demand ad server: for a station id and an ad type (preroll, midroll, postroll)
 * an ad with its title, length and one media file at each bitrate Triton serves (128 and 64 kbps,
 * typed audio/mpeg as Triton types them; the audio is this server's tone, which the player sniffs).
 *
 * Routes: GET /vast/audio.xml, /vast/wrapper.xml, /vast/wrapper-empty.xml, /vast/empty.xml, /vast/noad.xml,
 * GET /vast/track/{event}?{query}, GET /triton/ondemand/ars?stid={id}&type={type}.
 */
package devserver;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

final class VastAds {

    static final String PREFIX = "/vast/";
    /** Base of the Triton on-demand ad server (the config's triton url) and its request path. */
    static final String TRITON = "/triton";
    static final String TRITON_PATH = "/ondemand/ars";

    private final String base;
    private final List<String> hits = Collections.synchronizedList(new ArrayList<>());
    private final List<String> tritonRequests = Collections.synchronizedList(new ArrayList<>());

    VastAds(String base) {
        this.base = base;
    }

    /** Tracking hits so far, each as "{event}" or "{event}?{query}". */
    List<String> hits() {
        synchronized (hits) {
            return new ArrayList<>(hits);
        }
    }

    /** The body for a path under /vast/ (empty for a tracking hit), or null when there is no such route. */
    byte[] handle(String path, String rawQuery) {
        String rest = path.substring(PREFIX.length());
        if (rest.equals("audio.xml")) {
            return audioAd().getBytes(StandardCharsets.UTF_8);
        }
        if (rest.equals("wrapper.xml")) {
            return wrapper("audio.xml").getBytes(StandardCharsets.UTF_8);
        }
        if (rest.equals("wrapper-empty.xml")) {
            return wrapper("empty.xml").getBytes(StandardCharsets.UTF_8);
        }
        if (rest.equals("noad.xml")) {
            return ("<VAST version=\"4.1\"><Error><![CDATA[" + base + PREFIX + "track/noad?code=[ERRORCODE]]]></Error></VAST>")
                    .getBytes(StandardCharsets.UTF_8);
        }
        if (rest.equals("companion.html")) {
            return "<div class=\"companion\">local companion</div>".getBytes(StandardCharsets.UTF_8);
        }
        if (rest.equals("empty.xml")) {
            return "<VAST version=\"4.1\"></VAST>".getBytes(StandardCharsets.UTF_8);
        }
        if (rest.startsWith("track/") && rest.length() > "track/".length()) {
            String event = rest.substring("track/".length());
            hits.add(rawQuery == null || rawQuery.isEmpty() ? event : event + "?" + rawQuery);
            return new byte[0];
        }
        return null;
    }

    List<String> tritonRequests() {
        synchronized (tritonRequests) {
            return new ArrayList<>(tritonRequests);
        }
    }

    /** Triton's on-demand answer for the request's station and ad type, or null for another type or no station. */
    byte[] triton(java.util.Map<String, String> query) {
        String stid = query.get("stid");
        String type = query.get("type");
        if (stid == null || stid.isEmpty() || !List.of("preroll", "midroll", "postroll").contains(type)) return null;
        tritonRequests.add("stid=" + stid + "&type=" + type);
        String audio = base + "/audio/triton-" + stid + "-" + type;
        return ("<VAST version=\"2.0\"><Ad id=\"" + stid + "-" + type + "\"><InLine>"
                + "<AdSystem>local</AdSystem><AdTitle>Local " + type + " spot</AdTitle>"
                + "<Creatives><Creative><Linear><Duration>00:00:04</Duration><MediaFiles>"
                + "<MediaFile delivery=\"progressive\" type=\"audio/mpeg\" bitrate=\"128\"><![CDATA[" + audio + "-128.wav]]></MediaFile>"
                + "<MediaFile delivery=\"progressive\" type=\"audio/mpeg\" bitrate=\"64\"><![CDATA[" + audio + "-64.wav]]></MediaFile>"
                + "</MediaFiles></Linear></Creative></Creatives></InLine></Ad></VAST>").getBytes(StandardCharsets.UTF_8);
    }

    private String track(String event) {
        return "<Tracking event=\"" + event + "\"><![CDATA[" + base + PREFIX + "track/" + event
                + "?t=[ADPLAYHEAD]]]></Tracking>";
    }

    /** A wrapper ad whose tag URI is the document {@code target} of this server. */
    private String wrapper(String target) {
        return "<VAST version=\"4.1\">"
                + "<Ad id=\"wrapper-1\"><Wrapper>"
                + "<AdSystem>local</AdSystem>"
                + "<VASTAdTagURI><![CDATA[" + base + PREFIX + target + "]]></VASTAdTagURI>"
                + "<Impression><![CDATA[" + base + PREFIX + "track/wrapper-impression]]></Impression>"
                + "<Error><![CDATA[" + base + PREFIX + "track/wrapper-error?code=[ERRORCODE]]]></Error>"
                + "</Wrapper></Ad></VAST>";
    }

    private String audioAd() {
        return "<VAST version=\"4.1\">"
                + "<Ad id=\"audio-1\" sequence=\"1\" adType=\"audio\"><InLine>"
                + "<AdSystem version=\"1\">local</AdSystem><AdTitle>Local audio spot</AdTitle>"
                + "<Impression id=\"imp\"><![CDATA[" + base + PREFIX + "track/impression]]></Impression>"
                + "<Error><![CDATA[" + base + PREFIX + "track/error?code=[ERRORCODE]]]></Error>"
                + "<Creatives><Creative id=\"creative-1\"><Linear>"
                + "<Duration>00:00:04</Duration>"
                + "<TrackingEvents>"
                + track("start") + track("firstQuartile") + track("midpoint") + track("thirdQuartile")
                + track("complete") + track("pause") + track("resume")
                + "</TrackingEvents>"
                + "<MediaFiles><MediaFile delivery=\"progressive\" type=\"audio/wav\" bitrate=\"128\">"
                + "<![CDATA[" + base + "/audio/ad-audio-1.wav]]></MediaFile></MediaFiles>"
                + "</Linear></Creative></Creatives>"
                + "</InLine></Ad></VAST>";
    }
}
