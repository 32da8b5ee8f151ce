/*
 * Holds one ComposableLambdaImpl keyed 232429898, which wraps a b(8) instance and is created once
 * when the class loads. The getter returns that same shared instance on each call.
 */
package app.ui.layout;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

import s10.ComposableLambda;

public final class LayoutLambdas {
    public static final LayoutLambdas INSTANCE = new LayoutLambdas(0);

    public static final ComposableLambdaImpl lambda$232429898 =
            new ComposableLambdaImpl(
                    232429898,
                    false,
                    new androidx.compose.foundation.contextmenu.b(8));

    public LayoutLambdas() {}

    public final ComposableLambda getLambda$232429898$base_release() {
        return lambda$232429898;
    }

    public LayoutLambdas(int i) {}
}
