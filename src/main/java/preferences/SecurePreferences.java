package preferences;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The SDK's preferences file as the location processing reads and writes it through
 * {@link #encodeKey}/{@link #encodeValue}. The preference store keeps its keys and values plain,
 * so both give their argument back and reads are plain reads of the same file.
 */
public final class SecurePreferences {

    public static final String FILE_NAME = "norrilor_shared_preferences";

    public final Context context;

    public SecurePreferences(Context context) {
        this.context = context;
    }

    public static String encodeKey(String key) {
        return key;
    }

    public static String encodeValue(SecurePreferences preferences, String value) {
        return value;
    }

    public String getString(String key, String defaultValue) {
        SharedPreferences preferences = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        return preferences.getString(encodeKey(key), defaultValue);
    }
}
