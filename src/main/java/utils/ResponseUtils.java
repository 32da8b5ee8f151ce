package utils;

import java.io.IOException;

import okhttp3.ResponseBody;
import retrofit2.Response;

/**
 * Helpers for failed Retrofit responses.
 */
public final class ResponseUtils {

    private ResponseUtils() {
    }

    /**
     * Reads and closes the error body of a failed response, so its connection is released, and
     * returns its text; null when there is no error body or it cannot be read.
     */
    public static String readError(Response<?> response) {
        ResponseBody body = response.errorBody();
        if (body == null) {
            return null;
        }
        try {
            return body.string();
        } catch (IOException e) {
            return null;
        } finally {
            body.close();
        }
    }
}
