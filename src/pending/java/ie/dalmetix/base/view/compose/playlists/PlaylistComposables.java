/*
 * Holds two composable lambdas in static fields built once at class load, each keyed by a fixed
 * number. Getters hand them out as a two-argument and a three-argument function. INSTANCE comes
 * from the int constructor, which, like the no-argument one, has an empty body.
 */
package ie.dalmetix.base.view.compose.playlists;

import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.text.g_2;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class PlaylistComposables {
    public static final PlaylistComposables INSTANCE = new PlaylistComposables(0);

    public static final ComposableLambdaImpl contentLambda = new ComposableLambdaImpl(848227637, false, new androidx.compose.foundation.contextmenu.b(12));

    public static final ComposableLambdaImpl headerLambda = new ComposableLambdaImpl(-2125974123, false, new g_2(25));

    public PlaylistComposables() {
    }

    /**
     * Getter names carry the lambda key, with the leading underscore standing for the minus sign
     * of -2125974123.
     */
    public final Function2 getLambda$_2125974123$base_release() {
        return headerLambda;
    }

    public final Function3 getLambda$848227637$base_release() {
        return contentLambda;
    }

    public PlaylistComposables(int i) {
    }
}
