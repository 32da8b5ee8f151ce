/*
 * The content server stand-in's data set (see ContentServer): the JSON files in stubs/server/data,
 * read from the test class path (server-data/) or, run from the project root, from that folder.
 */
package devserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

final class Catalog {

    final List<JsonObject> stations;
    final List<JsonObject> streams;
    final List<JsonObject> shows;
    final List<JsonObject> schedule;
    final List<JsonObject> series;
    final List<JsonObject> podcasts;
    final List<JsonObject> moods;
    final List<JsonObject> categories;
    final List<JsonObject> publishers;
    final List<JsonObject> articles;
    final List<JsonObject> banners;
    final List<JsonObject> alerts;
    final List<JsonObject> events;
    final List<JsonObject> stacks;
    /** Paid entitlements, each with the free listens a user gets before paying ({@code free_listens}). */
    final List<JsonObject> entitlements;

    private Catalog() throws IOException {
        stations = read("stations");
        streams = read("streams");
        shows = read("shows");
        schedule = read("schedule");
        series = read("series");
        podcasts = read("podcasts");
        moods = read("moods");
        categories = read("categories");
        publishers = read("publishers");
        articles = read("articles");
        banners = read("banners");
        alerts = read("alerts");
        events = read("events");
        stacks = read("stacks");
        entitlements = read("entitlements");
    }

    static Catalog load() throws IOException {
        return new Catalog();
    }

    private static List<JsonObject> read(String name) throws IOException {
        String text;
        try (InputStream in = Catalog.class.getClassLoader().getResourceAsStream("server-data/" + name + ".json")) {
            text = in != null ? new String(in.readAllBytes(), StandardCharsets.UTF_8)
                    : Files.readString(Path.of("stubs/server/data", name + ".json"));
        }
        List<JsonObject> list = new ArrayList<>();
        JsonArray array = JsonParser.parseString(text).getAsJsonArray();
        for (JsonElement el : array) list.add(el.getAsJsonObject());
        return list;
    }

    static JsonObject byId(List<JsonObject> list, long id) {
        for (JsonObject o : list) {
            if (o.has("id") && !o.get("id").isJsonNull() && o.get("id").getAsLong() == id) return o;
        }
        return null;
    }
}
