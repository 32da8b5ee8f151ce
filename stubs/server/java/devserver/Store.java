/*
 * What the content server stand-in (see ContentServer) keeps between requests: the catalog it
 * ships, the tokens it has issued and each user's profile, playlists, queue, likes, follows,
 * notification preferences, free listens and what they last listened to. Memory only.
 */
package devserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

final class Store {

    final Catalog catalog;
    private final Map<String, String> uidByToken = new LinkedHashMap<>();
    private final Map<String, User> users = new LinkedHashMap<>();
    private final AtomicInteger nextId = new AtomicInteger(9000);

    Store(Catalog catalog) {
        this.catalog = catalog;
    }

    static final class Like {
        final int likeId;
        final int contentId;
        final String type;

        Like(int likeId, int contentId, String type) {
            this.likeId = likeId;
            this.contentId = contentId;
            this.type = type;
        }
    }

    static final class Playlist {
        final int id;
        String name;
        final List<Integer> podcastIds = new ArrayList<>();

        Playlist(int id, String name) {
            this.id = id;
            this.name = name;
        }
    }

    static final class User {
        final String uid;
        final JsonObject profile = new JsonObject();
        final List<Playlist> playlists = new ArrayList<>();
        final List<Integer> queue = new ArrayList<>();
        final List<Like> likes = new ArrayList<>();
        /** content type (series, show, station, ...) to followed ids, in the order followed. */
        final Map<String, List<Integer>> favourites = new LinkedHashMap<>();
        /** "type:id" to enabled. */
        final Map<String, Boolean> notifications = new LinkedHashMap<>();
        /** Most recent first: {content_type, content_id, position_seconds}. */
        final List<JsonObject> listened = new ArrayList<>();
        /** Free listens left; null until first read (then the entitlement's allowance). */
        Integer freeListens;

        User(String uid) {
            this.uid = uid;
        }
    }

    int newId() {
        return nextId.incrementAndGet();
    }

    /** Issues a new token for the uid, making the user on first sight. */
    synchronized String issueToken(String uid) {
        String token = UUID.randomUUID().toString();
        uidByToken.put(token, uid);
        users.computeIfAbsent(uid, User::new);
        return token;
    }

    /** The user a token was issued for, or null for an unknown or missing token. */
    synchronized User user(String token) {
        if (token == null) return null;
        String uid = uidByToken.get(token);
        return uid == null ? null : users.get(uid);
    }

    /** Drops the user and every token issued for them. */
    synchronized void delete(User user) {
        users.remove(user.uid);
        uidByToken.values().removeIf(user.uid::equals);
    }
}
