/*
 * Keeps one composable lambda in a static field, built at class load and handed out by the
 * singleton's getter.
 */
package ie.dalmetix.base.view.compose.page.tab;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

import functions.ComposableFunction;

public final class TabRowComposableLambdas {
    public static final TabRowComposableLambdas INSTANCE = new TabRowComposableLambdas(0);
    public static final ComposableLambdaImpl lambda = new ComposableLambdaImpl(1496999673, false, new androidx.compose.ui.text.g_2(23));

    public TabRowComposableLambdas() {
    }

    /**
     * Every call returns the same instance.
     */
    public final ComposableFunction getLambda$1496999673$base_release() {
        return lambda;
    }

    /**
     * Ignores its int and is used only to create INSTANCE.
     */
    public TabRowComposableLambdas(int ignored) {
    }
}
