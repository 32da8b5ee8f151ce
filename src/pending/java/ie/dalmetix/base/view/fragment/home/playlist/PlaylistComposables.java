/*
 * Holds three composable lambdas in static fields built once at class load, each keyed by a fixed
 * number. One is handed out as a two-argument function and two as three-argument functions.
 * INSTANCE comes from the int constructor, which, like the no-argument one, has an empty body.
 */
package ie.dalmetix.base.view.fragment.home.playlist;

import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.text.g_2;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class PlaylistComposables {
    public static final PlaylistComposables INSTANCE = new PlaylistComposables(0);

    /**
     * Field and getter names carry the lambda key, with an underscore for a minus sign, so
     * lambda$_94474486 holds key -94474486.
     */
    public static final ComposableLambdaImpl lambda$_94474486 = new ComposableLambdaImpl(-94474486, false, new g_2(26));

    public static final ComposableLambdaImpl lambda$607173406 = new ComposableLambdaImpl(607173406, false, new androidx.compose.foundation.contextmenu.b(13));

    public static final ComposableLambdaImpl lambda$843048400 = new ComposableLambdaImpl(843048400, false, new androidx.compose.foundation.contextmenu.b(14));

    public PlaylistComposables() {
    }

    public final Function2 getLambda$_94474486$base_release() {
        return lambda$_94474486;
    }

    public final Function3 getLambda$607173406$base_release() {
        return lambda$607173406;
    }

    public final Function3 getLambda$843048400$base_release() {
        return lambda$843048400;
    }

    public PlaylistComposables(int i) {
    }
}
