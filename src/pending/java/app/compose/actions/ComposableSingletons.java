/*
 * Holds two Compose lambdas created once when the class loads and shared through getters. The
 * INSTANCE singleton is built with the int constructor, which ignores its argument.
 */
package app.compose.actions;

import androidx.compose.foundation.contextmenu.b;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

import kotlinx.coroutines.f0_2;

import functions.ComposableFunction;
import functions.ComposableFunction3;

public final class ComposableSingletons {
    public static final ComposableSingletons INSTANCE = new ComposableSingletons(0);

    /**
     * The first argument is the lambda's key, and false builds it without tracking. Both lambdas
     * are static, so every caller gets the same instance.
     */
    public static final ComposableLambdaImpl contextMenuLambda = new ComposableLambdaImpl(-1642078460, false, new b(15));

    public static final ComposableLambdaImpl dialogLambda = new ComposableLambdaImpl(-2095447784, false, new f0_2(6));

    public ComposableSingletons() {
    }

    public final ComposableFunction3 getLambda$_1642078460$base_release() {
        return contextMenuLambda;
    }

    public final ComposableFunction getLambda$_2095447784$base_release() {
        return dialogLambda;
    }

    /**
     * The int parameter only tells this constructor apart from the no-argument one; its value is
     * not stored.
     */
    public ComposableSingletons(int i) {
    }
}
