/*
 * Local stand-in for the two servers the app talks to and that can't be had here: the app config
 * XML and the content API. It answers on localhost, computing each answer from the small data set
 * in stubs/server/data and from the request; user changes (playlists, queue, likes, follows) are
 * kept in memory. Stream and episode URLs point at short WAV tones it makes itself, and image URLs
 * at small solid-colour PNGs; asked with Icy-MetaData: 1, a live stream whose data names a stream_ad
 * carries that ad's cue in ICY metadata, as a broadcaster's stream does. Its port answers HTTPS too
 * (see Front).
 *
 * Standalone: ContentServer <port> (see README). Tests: ContentServer.start(0) on a free port.
 */
package devserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

public final class ContentServer {

    /** Path of the config XML: the same path as the config URL the app is built with. */
    public static final String CONFIG_PATH = "/startup/app_config_9_3_0.xml";
    /** Prefix of every content API path; the config's urls/apiBaseUrl points here. */
    public static final String API_PATH = "/api/v1/";
    /** The event uploader's endpoint: POST takes an upload frame, GET lists the events taken. */
    public static final String EVENTS_PATH = "/events/mercury";
    /** Base of the ad SDK's data collector endpoints (POST {base}/{endpoint}); each body is kept. */
    public static final String DATA_COLLECTOR_PATH = "/datacollector/";

    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private final HttpServer http;
    private final Front front;
    private final String base;
    private final Catalog catalog;
    private final Api api;
    private final VastAds vast;
    private final SdkApi sdkApi = new SdkApi();
    private final EventSink events = new EventSink();
    private final java.util.List<String[]> collected = new java.util.concurrent.CopyOnWriteArrayList<>();
    /** While set, the config XML says the app is disabled (a test's switch; off by default). */
    public volatile boolean appDisabled;
    /** While set, the config XML turns the Triton on-demand pre-roll on (a test's switch; off by default). */
    public volatile boolean tritonEnabled;
    /** While set, the config XML turns free listens on (a test's switch; off by default). */
    public volatile boolean trialsEnabled;

    private ContentServer(HttpServer http, int port) throws IOException {
        this.http = http;
        this.front = new Front(port, http, this::handle);
        this.base = "http://127.0.0.1:" + front.port();
        this.catalog = Catalog.load();
        this.api = new Api(new Store(catalog), base + API_PATH);
        this.vast = new VastAds(base);
    }

    /** Starts the server on 127.0.0.1; port 0 picks a free port. */
    public static ContentServer start(int port) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        ContentServer server = new ContentServer(http, port);
        http.createContext("/", server::handle);
        http.setExecutor(Executors.newFixedThreadPool(4));
        http.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        ContentServer server = start(port);
        System.out.println("Content server on " + server.baseUrl());
        System.out.println("  config XML: " + server.configUrl());
        System.out.println("  API base:   " + server.apiBaseUrl());
    }

    public void stop() {
        front.stop();
        http.stop(0);
        ((java.util.concurrent.ExecutorService) http.getExecutor()).shutdownNow();
    }

    public String baseUrl() {
        return base;
    }

    /** Base of the audience SDK's web API (its client's CLIENT_API setting). */
    public String sdkApiBaseUrl() {
        return base;
    }

    /** Registers an SDK installation; returns its framework id and password. */
    public String[] registerSdkFramework() {
        return sdkApi.register();
    }

    /** The SDK uploads received so far, oldest first: endpoint path under /mobile/api/v1.0/. */
    public java.util.List<String> sdkUploadEndpoints() {
        java.util.List<String> out = new java.util.ArrayList<>();
        for (SdkApi.Upload upload : sdkApi.uploads()) out.add(upload.endpoint);
        return out;
    }

    public String configUrl() {
        return base + CONFIG_PATH;
    }

    public String eventsUrl() {
        return base + EVENTS_PATH;
    }

    public String apiBaseUrl() {
        return base + API_PATH;
    }

    /** Base of the ad SDK's ZC config files ({base}/{installationId}.json), for -Dapp.zcConfigUrl. */
    public String zcConfigUrl() {
        return base + "/zc";
    }

    /** URL of the VAST document with one audio ad. */
    public String vastAudioUrl() {
        return base + VastAds.PREFIX + "audio.xml";
    }

    /** URL of a VAST document under /vast/: "wrapper.xml", "wrapper-empty.xml", "empty.xml", "noad.xml". */
    public String vastUrl(String name) {
        return base + VastAds.PREFIX + name;
    }

    /** The Triton on-demand ad requests received so far, in order, each as its query string. */
    public java.util.List<String> tritonRequests() {
        return vast.tritonRequests();
    }

    /** The data collector's base URL (its config's baseURL). */
    public String dataCollectorUrl() {
        return base + DATA_COLLECTOR_PATH;
    }

    /** The data collector posts received so far, in order: {endpoint, body as UTF-8 text}. */
    public java.util.List<String[]> dataCollectorPosts() {
        return new java.util.ArrayList<>(collected);
    }

    /** The ad tracking hits received so far, in order: "{event}" or "{event}?{query}". */
    public java.util.List<String> adTrackingHits() {
        return vast.hits();
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getRawPath();
            String method = ex.getRequestMethod();
            if (path.equals(CONFIG_PATH) && method.equals("GET")) {
                send(ex, 200, "application/xml", ConfigXml.render(base, appDisabled, tritonEnabled, trialsEnabled).getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/audio/") && path.endsWith(".wav")) {
                String title = "1".equals(ex.getRequestHeaders().getFirst("Icy-MetaData"))
                        ? streamTitle(path) : null;
                if (title == null) {
                    send(ex, 200, "audio/wav", Media.wav(path));
                } else {
                    ex.getResponseHeaders().set("icy-metaint", String.valueOf(Media.ICY_METAINT));
                    send(ex, 200, "audio/wav", Media.icy(Media.wav(path), title));
                }
            } else if (path.startsWith("/img/") && path.endsWith(".png")) {
                send(ex, 200, "image/png", Media.png(path));
            } else if (path.startsWith(ZcConfig.PREFIX) && method.equals("GET")) {
                String json = ZcConfig.render(path, base);
                if (json == null) send(ex, 404, "application/json", "{\"message\":\"Not found\"}".getBytes(StandardCharsets.UTF_8));
                else send(ex, 200, "application/json", json.getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith(VastAds.PREFIX) && method.equals("GET")) {
                byte[] bytes = vast.handle(path, ex.getRequestURI().getRawQuery());
                if (bytes == null) send(ex, 404, "application/json", "{\"message\":\"Not found\"}".getBytes(StandardCharsets.UTF_8));
                else if (bytes.length == 0) send(ex, 204, null, null);
                else send(ex, 200, "application/xml", bytes);
            } else if (path.equals(VastAds.TRITON + VastAds.TRITON_PATH) && method.equals("GET")) {
                byte[] bytes = vast.triton(query(ex.getRequestURI().getRawQuery()));
                if (bytes == null) send(ex, 404, "application/json", "{\"message\":\"Not found\"}".getBytes(StandardCharsets.UTF_8));
                else send(ex, 200, "application/xml", bytes);
            } else if (path.startsWith(SdkApi.PATH)) {
                Api.Response res = sdkApi.handle(method, path.substring(SdkApi.PATH.length()),
                        body(ex.getRequestBody()), ex.getRequestHeaders().getFirst("Authentication-Token"));
                send(ex, res.status, "application/json", GSON.toJson(res.body).getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith(DATA_COLLECTOR_PATH) && method.equals("POST")) {
                byte[] body = ex.getRequestBody().readAllBytes();
                collected.add(new String[] {path.substring(DATA_COLLECTOR_PATH.length()), new String(body, StandardCharsets.UTF_8)});
                send(ex, 200, "application/json", "{}".getBytes(StandardCharsets.UTF_8));
            } else if (path.equals(EVENTS_PATH) && method.equals("POST")) {
                int count;
                try {
                    count = events.accept(ex.getRequestBody().readAllBytes());
                } catch (IllegalArgumentException e) {
                    send(ex, 400, "application/json", GSON.toJson(Map.of("message", String.valueOf(e.getMessage()))).getBytes(StandardCharsets.UTF_8));
                    return;
                }
                send(ex, 200, "application/json", GSON.toJson(Map.of("received", count)).getBytes(StandardCharsets.UTF_8));
            } else if (path.equals(EVENTS_PATH) && method.equals("GET")) {
                send(ex, 200, "application/json", GSON.toJson(Map.of("data", events.events())).getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith(API_PATH)) {
                Api.Request req = new Api.Request(method, path.substring(API_PATH.length()),
                        query(ex.getRequestURI().getRawQuery()), body(ex.getRequestBody()),
                        bearer(ex.getRequestHeaders().getFirst("Authorization")));
                Api.Response res = api.handle(req);
                if (res.body == null) {
                    send(ex, res.status, null, null);
                } else {
                    String json = GSON.toJson(res.body).replace("{base}", base).replace("{api}", base + API_PATH);
                    send(ex, res.status, "application/json", json.getBytes(StandardCharsets.UTF_8));
                }
            } else {
                send(ex, 404, "application/json", "{\"message\":\"Not found\"}".getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            send(ex, 500, "application/json", GSON.toJson(Map.of("message", String.valueOf(e))).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    /**
     * The ICY StreamTitle of a live stream's audio ("/audio/stream-{id}-..."): the ad cue its data's
     * stream_ad names (length, ad id, and its VAST document on this server, at localhost, a host the
     * ad SDK takes, as the ad context's interactive URL), or null when the stream announces no ad.
     */
    private String streamTitle(String path) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("/audio/stream-(\\d+)-").matcher(path);
        JsonObject stream = m.lookingAt() ? Catalog.byId(catalog.streams, Long.parseLong(m.group(1))) : null;
        if (stream == null || !stream.has("stream_ad")) return null;
        JsonObject ad = stream.getAsJsonObject("stream_ad");
        String vast = "http://localhost:" + front.port() + VastAds.PREFIX + ad.get("vast").getAsString();
        return "adwData=" + b64("duration=" + ad.get("duration_ms").getAsLong()) + "," + b64("adId=" + ad.get("ad_id").getAsString())
                + "," + b64("ctx=" + b64("|i:" + b64(vast)));
    }

    private static String b64(String s) {
        return java.util.Base64.getEncoder().encodeToString(s.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        if (type != null) ex.getResponseHeaders().set("Content-Type", type);
        if (bytes == null) {
            ex.sendResponseHeaders(status, -1);
            return;
        }
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> map = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return map;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            map.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return map;
    }

    private static JsonObject body(InputStream in) throws IOException {
        String text = new String(in.readAllBytes(), StandardCharsets.UTF_8).trim();
        if (text.isEmpty()) return new JsonObject();
        JsonElement el = JsonParser.parseString(text);
        return el.isJsonObject() ? el.getAsJsonObject() : new JsonObject();
    }

    private static String bearer(String header) {
        if (header == null || !header.startsWith("Bearer ")) return null;
        return header.substring("Bearer ".length()).trim();
    }

    /** The audio and images the data's URLs point at, made from the file name. */
    static final class Media {

        /** A short mono 16-bit tone; its pitch and length follow from the name (a name ending "-{n}s.wav" lasts n seconds). */
        static byte[] wav(String path) {
            int rate = 8000;
            java.util.regex.Matcher length = java.util.regex.Pattern.compile("-(\\d+)s\\.wav$").matcher(path);
            int seconds = length.find() ? Integer.parseInt(length.group(1)) : path.contains("stream-") ? 10 : 4;
            double freq = 220 + Math.floorMod(path.hashCode(), 440);
            int samples = rate * seconds;
            ByteBuffer buf = ByteBuffer.allocate(44 + samples * 2).order(ByteOrder.LITTLE_ENDIAN);
            buf.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + samples * 2)
                    .put("WAVE".getBytes(StandardCharsets.US_ASCII))
                    .put("fmt ".getBytes(StandardCharsets.US_ASCII)).putInt(16).putShort((short) 1).putShort((short) 1)
                    .putInt(rate).putInt(rate * 2).putShort((short) 2).putShort((short) 16)
                    .put("data".getBytes(StandardCharsets.US_ASCII)).putInt(samples * 2);
            for (int i = 0; i < samples; i++) {
                buf.putShort((short) (Math.sin(2 * Math.PI * freq * i / rate) * 8000));
            }
            return buf.array();
        }

        /** Audio bytes between two ICY metadata blocks (the icy-metaint header). */
        static final int ICY_METAINT = 4000;

        /** [audio] with an ICY metadata block after every ICY_METAINT bytes; the first carries [title]. */
        static byte[] icy(byte[] audio, String title) {
            byte[] meta = ("StreamTitle='" + title + "';").getBytes(StandardCharsets.UTF_8);
            int blocks = (meta.length + 15) / 16;
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            for (int at = 0; at + ICY_METAINT <= audio.length; at += ICY_METAINT) {
                out.write(audio, at, ICY_METAINT);
                if (at == 0) {
                    out.write(blocks);
                    out.write(meta, 0, meta.length);
                    out.write(new byte[blocks * 16 - meta.length], 0, blocks * 16 - meta.length);
                } else {
                    out.write(0);
                }
            }
            int rest = audio.length % ICY_METAINT;
            out.write(audio, audio.length - rest, rest);
            return out.toByteArray();
        }

        /** A small square of one colour picked from the name. */
        static byte[] png(String path) {
            int rgb = 0x404040 | (path.hashCode() & 0x7f7f7f);
            BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
            for (int y = 0; y < 64; y++) for (int x = 0; x < 64; x++) img.setRGB(x, y, rgb);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try {
                ImageIO.write(img, "png", out);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            return out.toByteArray();
        }
    }
}
