/*
 * Holds a single ComposableLambdaImpl built once at class load and exposes it through a getter on
 * the singleton INSTANCE.
 */
package ie.dalmetix.base.view.activity.home.library;

import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.text.g_2;

import functions.ComposableFunction;

public final class LibraryComposableLambdas {
    public static final LibraryComposableLambdas INSTANCE = new LibraryComposableLambdas(0);
    public static final ComposableLambdaImpl lambda = new ComposableLambdaImpl(1650434131, false, new g_2(22));

    public LibraryComposableLambdas() {
    }

    /**
     * Returns the same shared static object on each call.
     */
    public final ComposableFunction getLambda$1650434131$base_release() {
        return lambda;
    }

    /**
     * The int parameter is never read. It exists only so INSTANCE can be built through it.
     */
    public LibraryComposableLambdas(int ignored) {
    }
}
