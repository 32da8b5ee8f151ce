/*
 * Holds one composable lambda, created once in the static initializer and returned by its getter.
 */
package podcast.layout;

import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.text.g_2;

import kotlin.jvm.functions.Function2;

public final class PodcastComposables {
    /**
     * INSTANCE uses the int constructor; both constructors have empty bodies.
     */
    public static final PodcastComposables INSTANCE = new PodcastComposables(0);
    public static final ComposableLambdaImpl podcastLambda;

    static {
        g_2 content = new g_2(12);
        // The lambda is built with its boolean argument set to false and with the same number that
        // appears in the getter's name.
        podcastLambda = new ComposableLambdaImpl(-682260760, false, content);
    }

    public PodcastComposables() {
    }

    public final Function2 getLambda$_682260760$base_release() {
        return podcastLambda;
    }

    public PodcastComposables(int i) {
    }
}
