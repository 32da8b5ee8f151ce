/*
 * Holds the app's fixed colour constants as packed Compose colour longs, built once at class load,
 * with a static getter for each one.
 */
package app.theme;

import androidx.compose.ui.graphics.ColorKt;

public abstract class ThemeColors {

    /**
     * Each literal is an ARGB value whose top byte 0xFF means fully opaque; ColorKt.Color(long)
     * turns it into the long form that Compose uses for colours.
     */
    public static final long purple80 = ColorKt.Color(0xFFD0BCFFL);

    public static final long purpleGrey80 = ColorKt.Color(0xFFCCC2DCL);

    public static final long pink80 = ColorKt.Color(0xFFEFB8C8L);

    public static final long purple40 = ColorKt.Color(0xFF6650A4L);

    public static final long purpleGrey40 = ColorKt.Color(0xFF625B71L);

    public static final long pink40 = ColorKt.Color(0xFF7D5260L);

    public static final long grey = ColorKt.Color(0xFF9E9EA3L);

    public static final long successGreen = ColorKt.Color(0xFF5BB50EL);

    public static final long warningRed = ColorKt.Color(0xFFD81919L);

    public static final long infoOrange = ColorKt.Color(0xFFFEB81CL);

    public static final long textDark = ColorKt.Color(0xFF222326L);

    /**
     * Each getter returns its stored constant unchanged, so reading the field directly and calling
     * the getter give the same packed value.
     */
    public static long getGrey() {
        return grey;
    }

    public static long getInfoOrange() {
        return infoOrange;
    }

    public static long getPink40() {
        return pink40;
    }

    public static long getPink80() {
        return pink80;
    }

    public static long getPurple40() {
        return purple40;
    }

    public static long getPurple80() {
        return purple80;
    }

    public static long getPurpleGrey40() {
        return purpleGrey40;
    }

    public static long getPurpleGrey80() {
        return purpleGrey80;
    }

    public static long getSuccessGreen() {
        return successGreen;
    }

    public static long getTextDark() {
        return textDark;
    }

    public static long getWarningRed() {
        return warningRed;
    }
}
