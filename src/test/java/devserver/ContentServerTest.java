package devserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import ie.dalmetix.core.model.DateTimeManager;
import ie.dalmetix.core.model.shows.ShowItem;
import ie.dalmetix.core.model.shows.ShowResponse;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import xml.XmlConfig;

/** The local content server against the app's own parsers where they compile, and its rules. */
public class ContentServerTest {

    private static ContentServer server;
    private String token;

    @BeforeClass
    public static void startServer() throws IOException {
        server = ContentServer.start(0);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void signIn() throws IOException {
        // each test is its own user, so state kept by one test never reaches another
        token = call("POST", "users/token", "{\"uid\":\"user-" + System.nanoTime() + "\"}", 200)
                .getAsJsonObject("data").get("token").getAsString();
    }

    private static final class Reply {
        final int status;
        final byte[] body;

        Reply(int status, byte[] body) {
            this.status = status;
            this.body = body;
        }
    }

    private static final HttpClient HTTP = HttpClient.newHttpClient();

    private static Reply send(String method, String url, String body, String bearer) throws IOException {
        HttpRequest.Builder b = HttpRequest.newBuilder(URI.create(url)).method(method,
                body == null ? HttpRequest.BodyPublishers.noBody() : HttpRequest.BodyPublishers.ofString(body));
        if (bearer != null) b.header("Authorization", "Bearer " + bearer);
        if (body != null) b.header("Content-Type", "application/json");
        try {
            HttpResponse<byte[]> r = HTTP.send(b.build(), HttpResponse.BodyHandlers.ofByteArray());
            return new Reply(r.statusCode(), r.body());
        } catch (InterruptedException e) {
            throw new IOException(e);
        }
    }

    private JsonObject call(String method, String path, String body, int expectedStatus) throws IOException {
        Reply r = send(method, server.apiBaseUrl() + path, body, token);
        assertEquals(method + " " + path, expectedStatus, r.status);
        String text = new String(r.body, StandardCharsets.UTF_8);
        return text.isEmpty() ? null : JsonParser.parseString(text).getAsJsonObject();
    }

    private static List<Integer> ids(JsonElement array) {
        List<Integer> ids = new ArrayList<>();
        for (JsonElement el : array.getAsJsonArray()) ids.add(el.getAsJsonObject().get("id").getAsInt());
        return ids;
    }

    @Test
    public void configPointsTheAppAtThisServer() throws Exception {
        Reply r = send("GET", server.configUrl(), null, null);
        assertEquals(200, r.status);
        // read into the app's XmlConfig the way the config feed fills it: one element per section
        Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(new ByteArrayInputStream(r.body)).getDocumentElement();
        XmlConfig config = new XmlConfig();
        NodeList nodes = root.getChildNodes();
        for (int i = 0; i < nodes.getLength(); i++) {
            Node node = nodes.item(i);
            if (node.getNodeType() == Node.ELEMENT_NODE) config.getValues().put(node.getNodeName(), (Element) node);
        }
        assertEquals(server.apiBaseUrl(), config.getValue("urls", "apiBaseUrl"));
        assertTrue(config.getValue("urls", "termsUrl").startsWith(server.baseUrl()));
        assertEquals("1", config.getValue("misc", "rootStation"));
        // no billing key is handed out, so the app asks for no premium content
        assertTrue(config.hasElement("revenuecat"));
        assertEquals(false, config.hasValue("revenuecat", "apiKey"));
        assertEquals("200", String.valueOf(send("GET", config.getValue("urls", "apiBaseUrl") + "stations", null, null).status));
    }

    @Test
    public void showsOfAStationParseIntoTheAppsShowItems() throws IOException {
        Reply r = send("GET", server.apiBaseUrl() + "shows?station_id=2", null, null);
        ShowResponse response = new Gson().fromJson(
                new InputStreamReader(new ByteArrayInputStream(r.body), StandardCharsets.UTF_8), ShowResponse.class);
        List<String> titles = new ArrayList<>();
        for (ShowItem show : response.getData()) {
            titles.add(show.getTitle());
            assertEquals(2, show.getStationId());
            assertTrue(show.getLogoUrl().startsWith(server.baseUrl() + "/img/"));
        }
        assertEquals(List.of("The Morning Debate", "Sports Night"), titles);
    }

    @Test
    public void streamsPlayAudioTheServerServes() throws IOException {
        JsonArray streams = call("GET", "streams?stream_type=music", null, 200).getAsJsonArray("data");
        assertEquals(List.of(21, 22, 23), ids(streams));
        String url = streams.get(0).getAsJsonObject().getAsJsonObject("stream_urls")
                .getAsJsonObject("android").get("low_quality").getAsString();
        Reply audio = send("GET", url, null, null);
        assertEquals(200, audio.status);
        assertEquals("RIFF", new String(audio.body, 0, 4, StandardCharsets.US_ASCII));
        assertEquals("WAVE", new String(audio.body, 8, 4, StandardCharsets.US_ASCII));
    }

    @Test
    public void searchKeepsOnlyItemsWithEveryWord() throws IOException {
        JsonObject ferry = call("GET", "search?q=FERRY", null, 200).getAsJsonObject("data");
        assertEquals(List.of(303), ids(ferry.get("podcast")));
        assertEquals(List.of(), ids(ferry.get("series")));

        JsonObject classic = call("GET", "search?q=harbour%20classic", null, 200).getAsJsonObject("data");
        assertEquals(List.of(13), ids(classic.get("stream")));
        assertEquals(List.of(), ids(classic.get("podcast")));

        call("GET", "search?q=", null, 422);
    }

    @Test
    public void seriesEpisodesSortAndPage() throws IOException {
        assertEquals(List.of(303, 302, 301), ids(call("GET", "series/201/podcasts?sort=latest", null, 200).get("data")));
        assertEquals(List.of(302, 301, 303), ids(call("GET", "series/201/podcasts?sort=popular", null, 200).get("data")));

        JsonObject page = call("GET", "series/201/podcasts?sort=oldest&per_page=2&page=2", null, 200);
        assertEquals(List.of(303), ids(page.get("data")));
        assertEquals(2, page.getAsJsonObject("meta").get("last_page").getAsInt());
        assertEquals(3, page.getAsJsonObject("meta").get("total").getAsInt());
        assertTrue(page.getAsJsonObject("links").get("next").isJsonNull());
    }

    @Test
    public void datesReadWithTheAppsDateTimeManager() throws IOException {
        JsonObject episode = call("GET", "podcasts/301", null, 200).getAsJsonObject("data");
        Date published = DateTimeManager.INSTANCE.getDate(episode.get("published_at").getAsString());
        assertEquals(Instant.parse("2026-11-02T08:00:00Z"), published.toInstant());

        JsonObject token = call("POST", "users/token", "{\"uid\":\"dates\"}", 200).getAsJsonObject("data");
        Date expires = DateTimeManager.INSTANCE.getDate(token.get("expires").getAsString());
        assertTrue(expires.after(new Date()));
    }

    @Test
    public void unknownIdsAndPathsAreNotFound() throws IOException {
        call("GET", "podcasts/999", null, 404);
        call("GET", "series/999/podcasts", null, 404);
        call("GET", "stations/999/stacks", null, 404);
        call("GET", "no/such/path", null, 404);
        call("DELETE", "users/me/likes/1", null, 404);
        call("POST", "podcasts", "{}", 405);
    }

    @Test
    public void userDataNeedsAnIssuedToken() throws IOException {
        assertEquals(401, send("GET", server.apiBaseUrl() + "users/me/playlists", null, null).status);
        assertEquals(401, send("GET", server.apiBaseUrl() + "users/me/playlists", null, "made-up").status);
        call("POST", "users/token", "{}", 422);
    }

    @Test
    public void playlistChangesReadBack() throws IOException {
        int id = call("POST", "users/me/playlists", "{\"name\":\"Commute\"}", 201)
                .getAsJsonObject("data").get("id").getAsInt();
        call("POST", "users/me/playlists", "{\"name\":\"Commute\"}", 422);
        call("PUT", "users/me/playlists/" + id, "{\"name\":\"Commute\",\"podcasts\":[{\"id\":305},{\"id\":301}]}", 200);

        JsonObject read = call("GET", "users/me/playlists/" + id, null, 200).getAsJsonObject("data");
        assertEquals(List.of(305, 301), ids(read.get("podcasts")));

        // an unknown episode leaves the playlist as it was
        call("PUT", "users/me/playlists/" + id, "{\"podcasts\":[{\"id\":999}]}", 422);
        assertEquals(List.of(305, 301), ids(call("GET", "users/me/playlists", null, 200)
                .getAsJsonArray("data").get(0).getAsJsonObject().get("podcasts")));

        call("DELETE", "users/me/playlists/" + id, null, 204);
        call("GET", "users/me/playlists/" + id, null, 404);
    }

    @Test
    public void queueIsKeptInItsOrder() throws IOException {
        String payload = "[{\"order\":1,\"content_type\":\"podcast\",\"content_id\":304},"
                + "{\"order\":0,\"content_type\":\"podcast\",\"content_id\":306}]";
        JsonObject body = new JsonObject();
        body.addProperty("payload", payload);
        call("POST", "users/me/queue", body.toString(), 200);
        assertEquals(List.of(306, 304), ids(call("GET", "users/me/queue", null, 200).get("data")));
    }

    @Test
    public void likesReadBackAndSuggestTheRestOfTheSeries() throws IOException {
        JsonObject like = call("POST", "users/me/likes", "{\"content_id\":\"302\",\"content_type\":\"podcast\"}", 201)
                .getAsJsonObject("data");
        assertEquals(302, like.get("id").getAsInt());
        call("POST", "users/me/likes", "{\"content_id\":\"999\",\"content_type\":\"podcast\"}", 422);

        JsonArray likes = call("GET", "users/me/likes", null, 200).getAsJsonArray("data");
        assertEquals(like, likes.get(0));
        assertEquals(List.of(303, 301), ids(call("GET", "users/me/liked-because", null, 200).get("data")));

        call("DELETE", "users/me/likes/" + like.get("like_id").getAsInt(), null, 204);
        assertEquals(0, call("GET", "users/me/likes", null, 200).getAsJsonArray("data").size());
    }

    @Test
    public void followingASeriesFillsTheUsersLatestEpisodes() throws IOException {
        assertEquals(0, call("GET", "users/me/podcasts/latest", null, 200).getAsJsonArray("data").size());
        call("PATCH", "users/me/favourites", "{\"favourites\":[{\"content_id\":202,\"content_type\":\"series\"}]}", 200);

        JsonObject user = call("GET", "users/me", null, 200).getAsJsonObject("data");
        assertEquals(List.of(202), ids(user.getAsJsonObject("favourites").get("series")));
        assertEquals(List.of(305, 304), ids(call("GET", "users/me/podcasts/latest", null, 200).get("data")));

        call("DELETE", "users/me/favourites/series/202", null, 200);
        call("DELETE", "users/me/favourites/series/202", null, 404);
    }

    @Test
    public void nowListeningBecomesLastPlayed() throws IOException {
        call("PATCH", "users/me/now-listening", "{\"content_type\":\"podcast\",\"content_id\":301,\"position_seconds\":2}", 204);
        call("PATCH", "users/me/now-listening", "{\"content_type\":\"stream\",\"content_id\":12,\"position_seconds\":0}", 204);
        call("PATCH", "users/me/now-listening", "{\"content_type\":\"podcast\",\"content_id\":301,\"position_seconds\":3}", 204);

        JsonArray played = call("GET", "users/me/last-played", null, 200).getAsJsonArray("data");
        assertEquals(List.of(301, 12), ids(played));
        assertEquals(3, played.get(0).getAsJsonObject().get("position_seconds").getAsInt());
        assertEquals("stream", played.get(1).getAsJsonObject().get("type").getAsString());
    }

    @Test
    public void deletedAccountLosesItsToken() throws IOException {
        call("DELETE", "users/me", null, 204);
        call("GET", "users/me", null, 401);
    }

    @Test
    public void expiredAlertsAreLeftOut() throws IOException {
        assertEquals(List.of(601), ids(call("GET", "alerts", null, 200).get("data")));
    }

    @Test
    public void scheduleGroupsEachStationsSlotsByDayInTimeOrder() throws IOException {
        JsonObject valley = call("GET", "schedule?station_id=2", null, 200).getAsJsonArray("data").get(0).getAsJsonObject();
        assertEquals(2, valley.getAsJsonObject("station").get("id").getAsInt());
        List<Integer> saturday = new ArrayList<>();
        for (JsonElement slot : valley.getAsJsonArray("saturday")) saturday.add(slot.getAsJsonObject().get("show_id").getAsInt());
        assertEquals(List.of(103, 104), saturday);
        assertEquals(1, valley.getAsJsonArray("sunday").size());
        assertEquals(1, valley.getAsJsonArray("monday").size());
    }
}
