package app.analytics;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

//Validador para las respuestas JSON.
public abstract class JsonValidator {

    // Validar el body del json y chequear errores.
    public static void validateBody(Response<?> response) {
        try {
            ResponseBody rb = response.errorBody();
            if(rb != null) {
                // string() consumes the body, so it cannot be read again afterwards. A body that
                // is not a JSON object throws JSONException.
                JSONObject jObjError = new JSONObject(rb.string());
                jObjError.toString();
            }
        } catch (JSONException | IOException | NullPointerException e) {
            // Parse and read failures are swallowed, so this method never reports an error to the
            // caller.
            int level = Timing.level;
        }
    }
}
