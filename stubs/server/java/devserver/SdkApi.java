/*
 * The audience SDK's web API of the local server stand-in (see ContentServer), under
 * /mobile/api/v1.0/: registration and authentication of a framework installation, and the upload
 * endpoints, which check the installation's token and keep what they receive, in order.
 */
package devserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

final class SdkApi {

    static final String PATH = "/mobile/api/v1.0/";

    /** One accepted upload: the endpoint (path under PATH) and the JSON body. */
    static final class Upload {
        final String endpoint;
        final JsonObject body;

        Upload(String endpoint, JsonObject body) {
            this.endpoint = endpoint;
            this.body = body;
        }
    }

    /** framework id to password, and token to framework id. */
    private final Map<String, String> frameworks = new ConcurrentHashMap<>();
    private final Map<String, String> tokens = new ConcurrentHashMap<>();
    private final List<Upload> uploads = new ArrayList<>();

    synchronized List<Upload> uploads() {
        return new ArrayList<>(uploads);
    }

    Api.Response handle(String method, String path, JsonObject body, String token) {
        if (method.equals("POST") && path.equals("fwm/register")) {
            String id = UUID.randomUUID().toString();
            String password = UUID.randomUUID().toString();
            frameworks.put(id, password);
            JsonObject out = new JsonObject();
            out.addProperty("framework_id", id);
            out.addProperty("password", password);
            return new Api.Response(200, out);
        }
        if (method.equals("POST") && path.equals("fwm/get_auth_token")) {
            String id = string(body, "framework_id");
            String password = frameworks.get(id);
            if (password == null || !password.equals(string(body, "password"))) {
                return new Api.Response(401, message("Unknown framework or wrong password"));
            }
            String issued = UUID.randomUUID().toString();
            tokens.put(issued, id);
            JsonObject out = new JsonObject();
            out.addProperty("authentication_token", issued);
            out.addProperty("time_to_expiry", 3600);
            return new Api.Response(200, out);
        }
        if (method.equals("GET") && path.equals("fwm/tcf_vendor_restrictions")) {
            JsonObject out = new JsonObject();
            out.addProperty("requires_tcf", 1);
            out.addProperty("requires_vendor_consents", true);
            out.addProperty("requires_vendor_legitimate_interest", false);
            out.add("vendor_restrictions", new JsonObject());
            return new Api.Response(200, out);
        }
        if (method.equals("POST")) {
            if (token == null || !tokens.containsKey(token)) {
                return new Api.Response(401, message("Missing or unknown Authentication-Token"));
            }
            synchronized (this) {
                uploads.add(new Upload(path, body));
            }
            return new Api.Response(200, new JsonObject());
        }
        return new Api.Response(404, message("Not found"));
    }

    /** Registers an installation as the host app's first start would, for callers that skip it. */
    String[] register() {
        String id = UUID.randomUUID().toString();
        String password = UUID.randomUUID().toString();
        frameworks.put(id, password);
        return new String[] {id, password};
    }

    private static String string(JsonObject body, String key) {
        return body.has(key) && !body.get(key).isJsonNull() ? body.get(key).getAsString() : null;
    }

    private static JsonObject message(String text) {
        JsonObject out = new JsonObject();
        out.addProperty("message", text);
        return out;
    }
}
