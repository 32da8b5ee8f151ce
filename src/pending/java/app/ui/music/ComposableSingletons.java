/*
 * Holds one ComposableLambdaImpl, keyed -1075768832 and wrapping an f0_2 built with 8, created
 * once at class load and returned by the getter. INSTANCE uses the int constructor, which ignores
 * its argument.
 */
package app.ui.music;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

import kotlinx.coroutines.f0_2;

import app.functions.ComposableFunction;

public final class ComposableSingletons {
    public static final ComposableSingletons INSTANCE = new ComposableSingletons(0);
    public static final ComposableLambdaImpl lambda;

    static {
        f0_2 content = new f0_2(8);
        lambda = new ComposableLambdaImpl(-1075768832, false, content);
    }

    public ComposableSingletons() {}

    public final ComposableFunction getLambda$_1075768832$base_release() {
        return lambda;
    }

    public ComposableSingletons(int i) {}
}
