package unicode;

import java.util.regex.Pattern;

/**
 * Matches a backslash-u escape followed by four hex digits.
 */
public abstract class UnicodeEscapes {
    /**
     * The doubled backslashes make the regex match a literal backslash, so only the escape text
     * matches, not the decoded character.
     */
    public static final Pattern ESCAPE_PATTERN = Pattern.compile("\\\\u[0-9a-fA-F]{4}");
}
