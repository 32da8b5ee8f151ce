/*
 * Holds one ComposableLambdaImpl, keyed -736229175 and wrapping a b built with 16, created once at
 * class load and returned by the getter. INSTANCE uses the int constructor, which ignores its
 * argument.
 */
package syratec;

import androidx.compose.foundation.contextmenu.b;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

import app.functions.ComposableContentFunction;

public final class ComposableMenuSingletons {
    public static final ComposableMenuSingletons INSTANCE = new ComposableMenuSingletons(0);
    public static final ComposableLambdaImpl lambda;

    static {
        b content = new b(16);
        lambda = new ComposableLambdaImpl(-736229175, false, content);
    }

    public ComposableMenuSingletons() {}

    public final ComposableContentFunction getLambda$_736229175$base_release() {
        return lambda;
    }

    public ComposableMenuSingletons(int i) {}
}
