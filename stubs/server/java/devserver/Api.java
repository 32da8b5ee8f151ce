/*
 * The content API of the local server stand-in (see ContentServer): one route table, each answer
 * computed from the shipped catalog and the request, user changes kept in Store. Paths are relative
 * to the API base the config XML gives (urls/apiBaseUrl). Every answer is {"data": ...}.
 */
package devserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.OffsetDateTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.TextStyle;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.BiFunction;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

final class Api {

    static final class Request {
        final String method;
        final String path;
        final Map<String, String> query;
        final JsonObject body;
        final String token;
        Store.User user;

        Request(String method, String path, Map<String, String> query, JsonObject body, String token) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.body = body;
            this.token = token;
        }

        String q(String key) {
            String v = query.get(key);
            return v == null || v.isEmpty() ? null : v;
        }
    }

    static final class Response {
        final int status;
        final JsonElement body;

        Response(int status, JsonElement body) {
            this.status = status;
            this.body = body;
        }
    }

    private static final class Route {
        final String method;
        final Pattern pattern;
        final boolean needsUser;
        final BiFunction<Request, List<String>, Response> handler;

        Route(String method, String path, boolean needsUser, BiFunction<Request, List<String>, Response> handler) {
            this.method = method;
            this.pattern = Pattern.compile(path.replaceAll("\\{[a-z]+\\}", "([^/]+)"));
            this.needsUser = needsUser;
            this.handler = handler;
        }
    }

    private static final ZoneId ZONE = ZoneId.of("Europe/London");
    /** Dates go out as the app's DateTimeManager reads them: 2026-11-02T08:00:00+0000. */
    private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssZ");
    private static final DateTimeFormatter ALERT_DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final String[] DAYS = {"monday", "tuesday", "wednesday", "thursday", "friday", "saturday", "sunday"};

    private final Store store;
    private final Catalog cat;
    private final String apiBase;
    private final List<Route> routes = new ArrayList<>();

    Api(Store store, String apiBase) {
        this.store = store;
        this.cat = store.catalog;
        this.apiBase = apiBase;

        // The route table: method, path under the API base, whether a user token is needed, handler.
        get("streams", (r, p) -> list(streams(filter(cat.streams, r, "station_id", "stream_type", "mood_id", "category_id", "publisher_id"))));
        get("live", (r, p) -> live());
        get("stations", (r, p) -> list(byNetwork(filter(cat.stations, r, "type", "parent_station_id"), r)));
        get("stations/{id}/stacks", (r, p) -> stacks("station", p.get(0), Catalog.byId(cat.stations, num(p.get(0))) != null));
        get("networks/{id}/stacks", (r, p) -> stacks("network", p.get(0), cat.publishers.stream().anyMatch(eq("network_id", p.get(0)))));
        get("stacks/discover", (r, p) -> stacks("discover", null, true));
        get("stacks/music", (r, p) -> stacks("music", null, true));
        get("stacks/podcasts/home", (r, p) -> stacks("podcast_home", null, true));
        get("stacks/podcasts/browse", (r, p) -> stacks("podcast_browse", null, true));
        get("shows", (r, p) -> list(filter(cat.shows, r, "station_id", "category_id", "publisher_id")));
        get("shows/{id}/podcasts", (r, p) -> ofShow(r, p.get(0), "podcast"));
        get("shows/{id}/listen-back", (r, p) -> ofShow(r, p.get(0), "listen_back"));
        get("shows/{id}/videos", (r, p) -> Catalog.byId(cat.shows, num(p.get(0))) == null ? notFound()
                : list(articles("video").stream().filter(eq("show_id", p.get(0))).collect(Collectors.toList())));
        get("schedule", (r, p) -> schedule(r));
        get("podcasts", (r, p) -> page(r, sorted(episodes(r), r.q("sort"))));
        get("podcasts/latest", (r, p) -> page(r, sorted(episodes(r), "latest")));
        get("podcasts/oldest", (r, p) -> page(r, sorted(episodes(r), "oldest")));
        get("podcasts/popular", (r, p) -> page(r, sorted(episodes(r), "popular")));
        get("podcasts/listen-back", (r, p) -> page(r, sorted(filter(cat.podcasts, r, "show_id").stream()
                .filter(eq("type", "listen_back")).collect(Collectors.toList()), "latest")));
        get("podcasts/{id}", (r, p) -> Catalog.byId(cat.podcasts, num(p.get(0))) == null ? notFound()
                : list(Collections.singletonList(podcast(Catalog.byId(cat.podcasts, num(p.get(0)))))));
        get("publishers/{id}/podcasts", (r, p) -> Catalog.byId(cat.publishers, num(p.get(0))) == null ? notFound()
                : page(r, sorted(episodes(r).stream().filter(o -> p.get(0).equals(str(seriesOf(o), "publisher_id"))).collect(Collectors.toList()), "latest")));
        get("publishers/{id}/series", (r, p) -> Catalog.byId(cat.publishers, num(p.get(0))) == null ? notFound()
                : list(cat.series.stream().filter(eq("publisher_id", p.get(0))).collect(Collectors.toList())));
        get("series", (r, p) -> list(byNetwork(filter(cat.series, r, "station_id", "show_id", "category_id", "publisher_id"), r)));
        get("series/{id}/podcasts", (r, p) -> Catalog.byId(cat.series, num(p.get(0))) == null ? notFound()
                : page(r, sorted(cat.podcasts.stream().filter(eq("series_id", p.get(0))).collect(Collectors.toList()), r.q("sort"))));
        get("search", (r, p) -> search(r.q("q")));
        get("moods", (r, p) -> list(cat.moods));
        get("categories", (r, p) -> list(cat.categories));
        get("publishers", (r, p) -> list(cat.publishers));
        get("alerts", (r, p) -> list(cat.alerts.stream().filter(this::current).collect(Collectors.toList())));
        get("banners", (r, p) -> list(cat.banners));
        get("events", (r, p) -> list(filter(cat.events, r, "station_id")));
        get("articles/{id}", (r, p) -> one(Catalog.byId(cat.articles, num(p.get(0))), o -> o));
        get("articles/{id}/related", (r, p) -> related(p.get(0)));
        get("videos", (r, p) -> list(articles("video")));
        get("videos/{id}", (r, p) -> one(Catalog.byId(articles("video"), num(p.get(0))), o -> o));
        get("articles", (r, p) -> list(filter(cat.articles, r, "category_id", "show_id", "type")));
        get("aggregated", (r, p) -> aggregated(r.q("category_id")));

        route("POST", "users/token", false, (r, p) -> token(r));
        route("POST", "users/anonymous", false, (r, p) -> register(r, true));
        route("POST", "users", false, (r, p) -> register(r, false));
        route("GET", "users/me", true, (r, p) -> data(user(r.user)));
        route("PATCH", "users/me", true, (r, p) -> updateUser(r));
        route("DELETE", "users/me", true, (r, p) -> deleteUser(r));
        route("PATCH", "users/me/favourites", true, (r, p) -> follow(r));
        route("DELETE", "users/me/favourites/{type}/{id}", true, (r, p) -> unfollow(r, p.get(0), p.get(1)));
        route("GET", "users/me/playlists", true, (r, p) -> list(r.user.playlists.stream().map(this::playlist).collect(Collectors.toList())));
        route("POST", "users/me/playlists", true, (r, p) -> createPlaylist(r));
        route("GET", "users/me/playlists/{id}", true, (r, p) -> onePlaylist(r, p.get(0), null));
        route("PUT", "users/me/playlists/{id}", true, (r, p) -> onePlaylist(r, p.get(0), "PUT"));
        route("DELETE", "users/me/playlists/{id}", true, (r, p) -> onePlaylist(r, p.get(0), "DELETE"));
        route("GET", "users/me/queue", true, (r, p) -> list(podcastsById(r.user.queue)));
        route("POST", "users/me/queue", true, (r, p) -> setQueue(r));
        route("GET", "users/me/likes", true, (r, p) -> list(r.user.likes.stream().map(this::like).collect(Collectors.toList())));
        route("POST", "users/me/likes", true, (r, p) -> like(r));
        route("DELETE", "users/me/likes/{id}", true, (r, p) -> unlike(r, p.get(0)));
        route("GET", "users/me/liked-because", true, (r, p) -> list(likedBecause(r.user)));
        route("GET", "users/me/last-played", true, (r, p) -> list(lastPlayed(r.user)));
        route("PATCH", "users/me/now-listening", true, (r, p) -> nowListening(r));
        route("GET", "users/me/podcasts/latest", true, (r, p) -> page(r, sorted(cat.podcasts.stream()
                .filter(o -> r.user.favourites.getOrDefault("series", List.of()).contains(o.get("series_id").getAsInt()))
                .collect(Collectors.toList()), "latest")));
        route("GET", "users/me/free-listens", true, (r, p) -> freeListens(r.user));
        route("PATCH", "users/me/free-listens", true, (r, p) -> {
            r.user.freeListens = Math.max(0, listensLeft(r.user) - 1);
            return freeListens(r.user);
        });
        route("GET", "users/me/notification-preferences", true, (r, p) -> preferences(r.user));
        route("PATCH", "users/me/notification-preferences", true, (r, p) -> setPreference(r));
        route("PATCH", "users/me/marketing-opt-in", true, (r, p) -> keep(r, "marketing"));
        route("POST", "users/me/devices", true, (r, p) -> keep(r, "device"));
        route("POST", "users/me/screen-access", true, (r, p) -> keep(r, "screen_access"));
        route("POST", "users/me/transient-info", true, (r, p) -> keep(r, "transient_info"));
        route("POST", "users/me/share-contact", true, (r, p) -> keep(r, "share_contact"));
    }

    private void get(String path, BiFunction<Request, List<String>, Response> handler) {
        route("GET", path, false, handler);
    }

    private void route(String method, String path, boolean needsUser, BiFunction<Request, List<String>, Response> handler) {
        routes.add(new Route(method, path, needsUser, handler));
    }

    Response handle(Request req) {
        String path = req.path.endsWith("/") ? req.path.substring(0, req.path.length() - 1) : req.path;
        boolean pathKnown = false;
        for (Route route : routes) {
            Matcher m = route.pattern.matcher(path);
            if (!m.matches()) continue;
            pathKnown = true;
            if (!route.method.equals(req.method)) continue;
            List<String> params = new ArrayList<>();
            for (int i = 1; i <= m.groupCount(); i++) params.add(m.group(i));
            synchronized (store) {
                req.user = store.user(req.token);
                if (route.needsUser && req.user == null) return error(401, "Unauthenticated");
                return route.handler.apply(req, params);
            }
        }
        return pathKnown ? error(405, "Method not allowed") : notFound();
    }

    // region answers

    private static Response data(JsonElement data) {
        JsonObject o = new JsonObject();
        o.add("data", data == null ? JsonNull.INSTANCE : data);
        return new Response(200, o);
    }

    private static Response list(List<JsonObject> items) {
        JsonArray array = new JsonArray();
        items.forEach(array::add);
        return data(array);
    }

    private static Response one(JsonObject item, java.util.function.Function<JsonObject, JsonObject> shape) {
        return item == null ? notFound() : data(shape.apply(item));
    }

    private static Response error(int status, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("message", message);
        return new Response(status, o);
    }

    private static Response notFound() {
        return error(404, "Not found");
    }

    private static Response noContent() {
        return new Response(204, null);
    }

    /** A page of podcasts with the links and meta the podcast list parsers read. */
    private Response page(Request r, List<JsonObject> items) {
        int perPage = Math.max(1, (int) numOr(r.q("per_page"), 20));
        int total = items.size();
        int last = Math.max(1, (total + perPage - 1) / perPage);
        int current = Math.min(Math.max(1, (int) numOr(r.q("page"), 1)), last);
        int from = (current - 1) * perPage;
        int to = Math.min(total, from + perPage);
        JsonArray array = new JsonArray();
        items.subList(from, to).forEach(o -> array.add(podcast(o)));
        String self = apiBase + r.path + "?per_page=" + perPage + "&page=";
        JsonObject links = new JsonObject();
        links.addProperty("first", self + 1);
        links.addProperty("last", self + last);
        links.addProperty("next", current < last ? self + (current + 1) : null);
        links.addProperty("prev", current > 1 ? self + (current - 1) : null);
        JsonObject meta = new JsonObject();
        meta.addProperty("current_page", current);
        meta.addProperty("from", total == 0 ? 0 : from + 1);
        meta.addProperty("last_page", last);
        meta.addProperty("per_page", perPage);
        meta.addProperty("to", to);
        meta.addProperty("total", total);
        JsonObject o = new JsonObject();
        o.add("data", array);
        o.add("links", links);
        o.add("meta", meta);
        return new Response(200, o);
    }

    // endregion

    // region catalog queries

    private static long num(String s) {
        try {
            return Long.parseLong(s);
        } catch (NumberFormatException e) {
            return Long.MIN_VALUE;
        }
    }

    private static long numOr(String s, long fallback) {
        long n = s == null ? Long.MIN_VALUE : num(s);
        return n == Long.MIN_VALUE ? fallback : n;
    }

    private static String str(JsonObject o, String key) {
        if (o == null || !o.has(key) || o.get(key).isJsonNull()) return null;
        return o.get(key).getAsString();
    }

    private static Predicate<JsonObject> eq(String key, String value) {
        return o -> value.equals(str(o, key));
    }

    /** Keeps the items whose fields equal the query's values for the keys given. */
    private static List<JsonObject> filter(List<JsonObject> items, Request r, String... keys) {
        Predicate<JsonObject> keep = o -> true;
        for (String key : keys) {
            String value = r.q(key);
            if (value == null) continue;
            if (key.equals("category_id")) {
                keep = keep.and(o -> value.equals(str(o, key)) || (o.has("category_ids")
                        && o.getAsJsonArray("category_ids").contains(JsonParser.parseString(value))));
            } else {
                keep = keep.and(eq(key, value));
            }
        }
        return items.stream().filter(keep).collect(Collectors.toList());
    }

    /** Stations and series of a network are those whose publisher belongs to it. */
    private List<JsonObject> byNetwork(List<JsonObject> items, Request r) {
        String network = r.q("network_id");
        if (network == null) return items;
        return items.stream().filter(o -> {
            JsonObject publisher = Catalog.byId(cat.publishers, numOr(str(o, "publisher_id"), -1));
            return network.equals(str(publisher, "network_id"));
        }).collect(Collectors.toList());
    }

    private JsonObject seriesOf(JsonObject podcast) {
        return Catalog.byId(cat.series, podcast.get("series_id").getAsLong());
    }

    /** Episodes (not listen-back) filtered by the query, a station through the episode's show. */
    private List<JsonObject> episodes(Request r) {
        String station = r.q("station_id");
        return filter(cat.podcasts, r, "category_id", "series_id", "show_id").stream()
                .filter(eq("type", "podcast"))
                .filter(o -> station == null || station.equals(str(Catalog.byId(cat.shows, o.get("show_id").getAsLong()), "station_id")))
                .collect(Collectors.toList());
    }

    private static List<JsonObject> sorted(List<JsonObject> items, String sort) {
        Comparator<JsonObject> byDate = Comparator.comparing(o -> OffsetDateTime.parse(o.get("published_at").getAsString(), DATE));
        Comparator<JsonObject> order;
        if ("oldest".equals(sort)) order = byDate;
        else if ("popular".equals(sort)) order = Comparator.comparingInt((JsonObject o) -> o.get("plays").getAsInt()).reversed();
        else order = byDate.reversed();
        return items.stream().sorted(order).collect(Collectors.toList());
    }

    /** A podcast as the app reads it: the station it airs on comes from its show. */
    private JsonObject podcast(JsonObject o) {
        JsonObject copy = o.deepCopy();
        JsonObject show = Catalog.byId(cat.shows, o.get("show_id").getAsLong());
        copy.addProperty("station_id", str(show, "station_id"));
        return copy;
    }

    private List<JsonObject> podcastsById(List<Integer> ids) {
        List<JsonObject> list = new ArrayList<>();
        for (int id : ids) {
            JsonObject o = Catalog.byId(cat.podcasts, id);
            if (o != null) list.add(podcast(o));
        }
        return list;
    }

    private Response ofShow(Request r, String showId, String type) {
        if (Catalog.byId(cat.shows, num(showId)) == null) return notFound();
        return page(r, sorted(cat.podcasts.stream().filter(eq("show_id", showId)).filter(eq("type", type))
                .collect(Collectors.toList()), r.q("sort")));
    }

    private List<JsonObject> articles(String type) {
        return cat.articles.stream().filter(eq("type", type)).collect(Collectors.toList());
    }

    private Response related(String id) {
        JsonObject article = Catalog.byId(cat.articles, num(id));
        if (article == null) return notFound();
        return list(cat.articles.stream().filter(o -> o != article)
                .filter(eq("category_id", str(article, "category_id"))).collect(Collectors.toList()));
    }

    /** An alert's dates are in the form the app's AlertItem reads ("2026-11-01 00:00:00", local time). */
    private boolean current(JsonObject alert) {
        ZonedDateTime now = ZonedDateTime.now(ZONE);
        return !LocalDateTime.parse(str(alert, "start_date"), ALERT_DATE).atZone(ZONE).isAfter(now)
                && LocalDateTime.parse(str(alert, "expiration_date"), ALERT_DATE).atZone(ZONE).isAfter(now);
    }

    /** The schedule slot on air at a station now, or null. */
    private JsonObject onAir(String stationId) {
        ZonedDateTime now = ZonedDateTime.now(ZONE);
        String day = now.getDayOfWeek().getDisplayName(TextStyle.FULL, Locale.UK).toLowerCase(Locale.UK);
        LocalTime time = now.toLocalTime();
        for (JsonObject slot : cat.schedule) {
            if (!stationId.equals(str(slot, "station_id"))) continue;
            if (!slot.getAsJsonArray("days").contains(JsonParser.parseString(day))) continue;
            if (!time.isBefore(LocalTime.parse(str(slot, "start_time"))) && time.isBefore(LocalTime.parse(str(slot, "end_time")))) return slot;
        }
        return null;
    }

    /** One section per category (or the one asked for): its articles, videos and latest episodes; banners lead. */
    private Response aggregated(String categoryId) {
        List<JsonObject> sections = new ArrayList<>();
        for (JsonObject category : cat.categories) {
            String id = str(category, "id");
            if (categoryId != null && !categoryId.equals(id)) continue;
            Predicate<JsonObject> inCategory = o -> o.getAsJsonArray("category_ids").contains(JsonParser.parseString(id));
            JsonArray articles = new JsonArray();
            JsonArray videos = new JsonArray();
            cat.articles.stream().filter(inCategory).forEach(o -> ("video".equals(str(o, "type")) ? videos : articles).add(o));
            JsonArray podcasts = new JsonArray();
            sorted(cat.podcasts.stream().filter(eq("type", "podcast")).filter(inCategory).collect(Collectors.toList()), "latest")
                    .forEach(o -> podcasts.add(podcast(o)));
            if (articles.isEmpty() && videos.isEmpty() && podcasts.isEmpty()) continue;
            JsonObject section = new JsonObject();
            section.add("title", category.get("title"));
            section.add("articles", articles);
            section.add("videos", videos);
            section.add("podcasts", podcasts);
            JsonArray banners = new JsonArray();
            if (sections.isEmpty()) cat.banners.forEach(banners::add);
            section.add("banners", banners);
            sections.add(section);
        }
        return list(sections);
    }

    /** The live video: the event happening now, or live false when none is. */
    private Response live() {
        OffsetDateTime now = OffsetDateTime.now();
        JsonObject o = new JsonObject();
        for (JsonObject event : cat.events) {
            if (OffsetDateTime.parse(str(event, "happening_at"), DATE).isAfter(now)
                    || !OffsetDateTime.parse(str(event, "ends_at"), DATE).isAfter(now)) continue;
            o.add("id", event.get("id"));
            o.addProperty("live", true);
            o.add("title", event.get("title"));
            o.add("subtitle", event.get("excerpt"));
            o.add("video_url", event.get("video_url"));
            o.add("video_thumbnail", event.getAsJsonObject("media").get("featured_image_thumbnail_url"));
            o.add("media", event.get("media"));
            return data(o);
        }
        o.addProperty("live", false);
        return data(o);
    }

    /** Live streams carry what is on air now on their station, from the schedule. */
    private List<JsonObject> streams(List<JsonObject> items) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : items) {
            JsonObject copy = o.deepCopy();
            JsonObject slot = "live".equals(str(o, "stream_type")) ? onAir(str(o, "station_id")) : null;
            if (slot != null) {
                JsonObject show = Catalog.byId(cat.shows, slot.get("show_id").getAsLong());
                JsonObject playing = new JsonObject();
                playing.addProperty("label", str(show, "title"));
                playing.addProperty("logo_url", str(show, "logo_url"));
                playing.addProperty("start_time", str(slot, "start_time"));
                playing.addProperty("finish_time", str(slot, "end_time"));
                copy.add("now_playing", playing);
                copy.add("schedule_info", playing.deepCopy());
            }
            out.add(copy);
        }
        return out;
    }

    private Response schedule(Request r) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject station : cat.stations) {
            String id = str(station, "id");
            if (r.q("station_id") != null && !r.q("station_id").equals(id)) continue;
            JsonObject week = new JsonObject();
            week.add("station", station);
            for (String day : DAYS) {
                JsonArray slots = new JsonArray();
                cat.schedule.stream().filter(eq("station_id", id))
                        .filter(s -> s.getAsJsonArray("days").contains(JsonParser.parseString(day)))
                        .sorted(Comparator.comparing(s -> str(s, "start_time")))
                        .forEach(s -> {
                            JsonObject item = new JsonObject();
                            item.add("id", s.get("id"));
                            item.add("show_id", s.get("show_id"));
                            item.add("start_time", s.get("start_time"));
                            item.add("end_time", s.get("end_time"));
                            slots.add(item);
                        });
                week.add(day, slots);
            }
            out.add(week);
        }
        return list(out);
    }

    private Response stacks(String screen, String id, boolean known) {
        if (!known) return notFound();
        for (JsonObject wrapper : cat.stacks) {
            if (!screen.equals(str(wrapper, "screen"))) continue;
            String json = wrapper.toString();
            if (id != null) json = json.replace("{station}", id).replace("{network}", id);
            JsonObject filled = JsonParser.parseString(json).getAsJsonObject();
            JsonArray stack = filled.getAsJsonArray("stack");
            for (int i = 0; i < stack.size(); i++) stack.get(i).getAsJsonObject().addProperty("stack", i);
            return list(List.of(filled));
        }
        return notFound();
    }

    /** Every word of the query must appear in the title or description; case is ignored. */
    private Response search(String query) {
        if (query == null || query.isBlank()) return error(422, "q is required");
        String[] words = query.toLowerCase(Locale.ROOT).trim().split("\\s+");
        Predicate<JsonObject> matches = o -> {
            String text = (str(o, "title") + " " + str(o, "description")).toLowerCase(Locale.ROOT);
            for (String w : words) if (!text.contains(w)) return false;
            return true;
        };
        JsonObject result = new JsonObject();
        JsonArray podcasts = new JsonArray();
        sorted(cat.podcasts.stream().filter(matches).collect(Collectors.toList()), "latest").forEach(o -> podcasts.add(podcast(o)));
        JsonArray series = new JsonArray();
        cat.series.stream().filter(matches).forEach(series::add);
        JsonArray streams = new JsonArray();
        streams(cat.streams.stream().filter(matches).collect(Collectors.toList())).forEach(streams::add);
        result.add("podcast", podcasts);
        result.add("series", series);
        result.add("stream", streams);
        return data(result);
    }

    // endregion

    // region users

    private static String uid(Request r) {
        // The token request names the account "uid"; the app's registration sends its user record,
        // where the account is "id".
        String key = r.body.has("uid") ? "uid" : "id";
        String uid = r.body.has(key) ? r.body.get(key).getAsString() : r.q("uid");
        return uid == null || uid.isBlank() ? null : uid;
    }

    private Response token(Request r) {
        String uid = uid(r);
        if (uid == null) return error(422, "uid is required");
        JsonObject o = new JsonObject();
        o.addProperty("token", store.issueToken(uid));
        o.addProperty("expires", OffsetDateTime.now().plusHours(1).format(DATE));
        return data(o);
    }

    private JsonObject user(Store.User u) {
        JsonObject o = u.profile.deepCopy();
        o.addProperty("uid", u.uid);
        // The app's user record reads the account's uid as "id".
        o.addProperty("id", u.uid);
        JsonObject favourites = new JsonObject();
        for (String type : List.of("category", "podcast", "series", "show", "station", "stream", "publisher")) {
            JsonArray ids = new JsonArray();
            for (int id : u.favourites.getOrDefault(type, List.of())) {
                JsonObject item = new JsonObject();
                item.addProperty("id", id);
                ids.add(item);
            }
            favourites.add(type, ids);
        }
        o.add("favourites", favourites);
        if (!u.listened.isEmpty()) o.add("now_listening", u.listened.get(0).deepCopy());
        return o;
    }

    private Response register(Request r, boolean anonymous) {
        // The account registered is the one the body names; the bearer (the app sends the last one
        // it held) only when the body names none.
        String uid = uid(r);
        Store.User u = uid == null ? r.user : store.user(store.issueToken(uid));
        if (u == null) return error(401, "Unauthenticated");
        for (Map.Entry<String, JsonElement> e : r.body.entrySet()) {
            if (!e.getKey().equals("uid")) u.profile.add(e.getKey(), e.getValue());
        }
        u.profile.addProperty("provider", anonymous ? "anonymous" : str(u.profile, "provider") == null ? "email" : str(u.profile, "provider"));
        return new Response(201, data(user(u)).body);
    }

    private Response updateUser(Request r) {
        // The app follows a series by sending the series itself to users/me (User.followUserSeries).
        String type = str(r.body, "type");
        int id = (int) numOr(str(r.body, "id"), -1);
        if (type != null && exists(type, id)) return addFavourite(r, type, id);
        // The interests or stations chosen are sent with the user's other favourites as the whole list (User.updateCategories, updateStations): it replaces the user's.
        if (r.body.has("favourites")) {
            Map<String, List<Integer>> before = new LinkedHashMap<>(r.user.favourites);
            r.user.favourites.clear();
            Response followed = follow(r);
            if (followed.status != 200) {
                r.user.favourites.clear();
                r.user.favourites.putAll(before);
                return followed;
            }
        }
        for (Map.Entry<String, JsonElement> e : r.body.entrySet()) {
            if (!e.getKey().equals("uid") && !e.getKey().equals("favourites")) r.user.profile.add(e.getKey(), e.getValue());
        }
        return data(user(r.user));
    }

    private Response deleteUser(Request r) {
        store.delete(r.user);
        return noContent();
    }

    private boolean exists(String type, int id) {
        switch (type) {
            case "podcast": return Catalog.byId(cat.podcasts, id) != null;
            case "series": return Catalog.byId(cat.series, id) != null;
            case "show": return Catalog.byId(cat.shows, id) != null;
            case "station": return Catalog.byId(cat.stations, id) != null;
            case "stream": return Catalog.byId(cat.streams, id) != null;
            case "category": return Catalog.byId(cat.categories, id) != null;
            case "publisher": return Catalog.byId(cat.publishers, id) != null;
            default: return false;
        }
    }

    private Response follow(Request r) {
        if (!r.body.has("favourites") || !r.body.get("favourites").isJsonArray()) return error(422, "favourites is required");
        for (JsonElement el : r.body.getAsJsonArray("favourites")) {
            JsonObject f = el.getAsJsonObject();
            String type = str(f, "content_type");
            int id = (int) numOr(str(f, "content_id"), -1);
            if (type == null || !exists(type, id)) return error(422, "Unknown " + type + " " + id);
            addFavourite(r, type, id);
        }
        return data(user(r.user));
    }

    private Response addFavourite(Request r, String type, int id) {
        List<Integer> ids = r.user.favourites.computeIfAbsent(type, t -> new ArrayList<>());
        if (!ids.contains(id)) ids.add(id);
        return data(user(r.user));
    }

    private Response unfollow(Request r, String type, String id) {
        List<Integer> ids = r.user.favourites.get(type);
        if (ids == null || !ids.remove(Integer.valueOf((int) numOr(id, -1)))) return notFound();
        return data(user(r.user));
    }

    private JsonObject playlist(Store.Playlist p) {
        JsonObject o = new JsonObject();
        o.addProperty("id", p.id);
        o.addProperty("type", "podcast_playlist");
        o.addProperty("name", p.name);
        o.addProperty("is_editable", true);
        o.addProperty("shared_by_email", false);
        o.addProperty("shared_by_name", false);
        o.addProperty("original_shared_id", false);
        JsonArray podcasts = new JsonArray();
        podcastsById(p.podcastIds).forEach(podcasts::add);
        o.addProperty("image_url", podcasts.isEmpty() ? "{base}/img/playlist-" + p.id + ".png"
                : podcasts.get(0).getAsJsonObject().get("image_url").getAsString());
        o.add("podcasts", podcasts);
        return o;
    }

    private Response createPlaylist(Request r) {
        String name = str(r.body, "name");
        if (name == null || name.isBlank()) return error(422, "name is required");
        if (r.user.playlists.stream().anyMatch(p -> p.name.equals(name))) return error(422, "A playlist with this name exists");
        Store.Playlist p = new Store.Playlist(store.newId(), name);
        r.user.playlists.add(p);
        return new Response(201, data(playlist(p)).body);
    }

    private Response onePlaylist(Request r, String id, String change) {
        Store.Playlist p = r.user.playlists.stream().filter(x -> x.id == num(id)).findFirst().orElse(null);
        if (p == null) return notFound();
        if ("DELETE".equals(change)) {
            r.user.playlists.remove(p);
            return noContent();
        }
        if ("PUT".equals(change)) {
            List<Integer> ids = new ArrayList<>();
            if (r.body.has("podcasts")) {
                for (JsonElement el : r.body.getAsJsonArray("podcasts")) {
                    int podcastId = (int) numOr(str(el.getAsJsonObject(), "id"), -1);
                    if (Catalog.byId(cat.podcasts, podcastId) == null) return error(422, "Unknown podcast " + podcastId);
                    ids.add(podcastId);
                }
            }
            String name = str(r.body, "name");
            if (name != null && !name.isBlank()) p.name = name;
            p.podcastIds.clear();
            p.podcastIds.addAll(ids);
        }
        return data(playlist(p));
    }

    /** The payload is the queue as a JSON string: [{order, content_type, content_id}, ...]. */
    private Response setQueue(Request r) {
        String payload = str(r.body, "payload");
        if (payload == null) return error(422, "payload is required");
        List<JsonObject> entries = new ArrayList<>();
        for (JsonElement el : JsonParser.parseString(payload).getAsJsonArray()) entries.add(el.getAsJsonObject());
        entries.sort(Comparator.comparingInt(o -> o.get("order").getAsInt()));
        List<Integer> ids = new ArrayList<>();
        for (JsonObject e : entries) {
            int id = (int) numOr(str(e, "content_id"), -1);
            if (!"podcast".equals(str(e, "content_type")) || Catalog.byId(cat.podcasts, id) == null) {
                return error(422, "Unknown " + str(e, "content_type") + " " + id);
            }
            ids.add(id);
        }
        r.user.queue.clear();
        r.user.queue.addAll(ids);
        return list(podcastsById(ids));
    }

    /**
     * A like reads back as the liked item itself, with its like_id, in the form it was liked: an
     * episode as the podcast, a station as the station (type "station").
     */
    private JsonObject like(Store.Like l) {
        JsonObject o;
        if (l.type.equals("podcast")) {
            o = podcast(Catalog.byId(cat.podcasts, l.contentId));
        } else {
            o = Catalog.byId(cat.stations, l.contentId).deepCopy();
            o.addProperty("type", "station");
        }
        o.addProperty("like_id", l.likeId);
        return o;
    }

    private Response like(Request r) {
        String type = str(r.body, "content_type");
        int id = (int) numOr(str(r.body, "content_id"), -1);
        if (type == null || !(type.equals("podcast") || type.equals("station")) || !exists(type, id)) {
            return error(422, "Unknown " + type + " " + id);
        }
        for (Store.Like l : r.user.likes) {
            if (l.contentId == id && l.type.equals(type)) return data(like(l));
        }
        Store.Like l = new Store.Like(store.newId(), id, type);
        r.user.likes.add(l);
        return new Response(201, data(like(l)).body);
    }

    private Response unlike(Request r, String likeId) {
        boolean removed = r.user.likes.removeIf(l -> l.likeId == num(likeId));
        return removed ? noContent() : notFound();
    }

    /** Other episodes of the series whose episodes the user liked. */
    private List<JsonObject> likedBecause(Store.User u) {
        List<Integer> liked = u.likes.stream().filter(l -> l.type.equals("podcast")).map(l -> l.contentId).collect(Collectors.toList());
        List<String> series = liked.stream().map(id -> str(Catalog.byId(cat.podcasts, id), "series_id")).distinct().collect(Collectors.toList());
        return sorted(cat.podcasts.stream().filter(o -> series.contains(str(o, "series_id")) && !"0".equals(str(o, "series_id")))
                .filter(o -> !liked.contains(o.get("id").getAsInt())).collect(Collectors.toList()), "latest")
                .stream().map(this::podcast).collect(Collectors.toList());
    }

    private List<JsonObject> lastPlayed(Store.User u) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject l : u.listened) {
            int id = l.get("content_id").getAsInt();
            if ("podcast".equals(str(l, "content_type"))) {
                JsonObject p = podcast(Catalog.byId(cat.podcasts, id));
                p.add("position_seconds", l.get("position_seconds"));
                out.add(p);
            } else {
                JsonObject s = streams(List.of(Catalog.byId(cat.streams, id))).get(0);
                s.addProperty("type", "stream");
                out.add(s);
            }
        }
        return out;
    }

    private Response nowListening(Request r) {
        String type = str(r.body, "content_type");
        int id = (int) numOr(str(r.body, "content_id"), -1);
        if (type == null) return noContent();
        if (!(type.equals("podcast") || type.equals("stream")) || !exists(type, id)) return error(422, "Unknown " + type + " " + id);
        r.user.listened.removeIf(l -> l.get("content_id").getAsInt() == id && type.equals(str(l, "content_type")));
        JsonObject entry = new JsonObject();
        entry.addProperty("content_type", type);
        entry.addProperty("content_id", id);
        entry.addProperty("position_seconds", numOr(str(r.body, "position_seconds"), 0));
        r.user.listened.add(0, entry);
        while (r.user.listened.size() > 10) r.user.listened.remove(r.user.listened.size() - 1);
        return noContent();
    }

    /** The free listens the user has left: the entitlement's allowance until the first is spent. */
    private int listensLeft(Store.User u) {
        if (u.freeListens == null) u.freeListens = cat.entitlements.get(0).get("free_listens").getAsInt();
        return u.freeListens;
    }

    private Response freeListens(Store.User u) {
        JsonObject o = new JsonObject();
        o.addProperty("current_listens", listensLeft(u));
        o.addProperty("entitlement_id", cat.entitlements.get(0).get("id").getAsInt());
        o.addProperty("user_id", u.uid);
        JsonArray array = new JsonArray();
        array.add(o);
        return data(array);
    }

    private static Response preferences(Store.User u) {
        JsonArray array = new JsonArray();
        u.notifications.forEach((key, enabled) -> {
            JsonObject o = new JsonObject();
            o.addProperty("content_type", key.substring(0, key.indexOf(':')));
            o.addProperty("content_id", Integer.parseInt(key.substring(key.indexOf(':') + 1)));
            o.addProperty("enabled", enabled);
            array.add(o);
        });
        return data(array);
    }

    private Response setPreference(Request r) {
        String type = str(r.body, "content_type");
        int id = (int) numOr(str(r.body, "content_id"), -1);
        if (type == null || !exists(type, id) || !r.body.has("enabled")) return error(422, "content_type, content_id and enabled are required");
        r.user.notifications.put(type + ":" + id, r.body.get("enabled").getAsBoolean());
        return preferences(r.user);
    }

    /** Reports the app sends (device, screen access, ...): the last one of each kind is kept on the user. */
    private Response keep(Request r, String key) {
        r.user.profile.add(key, r.body.deepCopy());
        return noContent();
    }

    // endregion
}
