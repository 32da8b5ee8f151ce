/*
 * Holds two composable lambdas created once at class load, one typed as a scope function and one
 * as a plain composable function. Each is exposed through its own getter on the singleton
 * INSTANCE.
 */
package ie.dalmetix.base.view.compose.page.tab;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

import functions.ComposableFunction;
import functions.ComposableScopeFunction;

public final class TabComposableLambdas {
    public static final TabComposableLambdas INSTANCE = new TabComposableLambdas(0);
    public static final ComposableLambdaImpl scopeLambda = new ComposableLambdaImpl(1111992738, false, new androidx.compose.foundation.contextmenu.b(11));
    public static final ComposableLambdaImpl lambda = new ComposableLambdaImpl(-2068835871, false, new androidx.compose.ui.text.g_2(24));

    public TabComposableLambdas() {
    }

    /**
     * Returns the identical shared object on every call, not a new one.
     */
    public final ComposableScopeFunction getLambda$1111992738$base_release() {
        return scopeLambda;
    }

    /**
     * Returns the other static lambda, typed as a plain ComposableFunction.
     */
    public final ComposableFunction getLambda$_2068835871$base_release() {
        return lambda;
    }

    /**
     * The int argument is ignored. It only gives INSTANCE a separate constructor to be built
     * through.
     */
    public TabComposableLambdas(int ignored) {
    }
}
