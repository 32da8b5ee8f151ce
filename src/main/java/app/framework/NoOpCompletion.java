/*
 * CallbackBase that ignores both outcomes. The int constructor behaves the same as the no-argument
 * one.
 */
package app.framework;

import app.callback.CallbackBase;

@SuppressWarnings("Duplicates") public final class NoOpCompletion implements CallbackBase {
    public NoOpCompletion() {
    }

    @Override
    public void onFailure() {
    }

    @Override
    public void onSuccess() {
    }

    public NoOpCompletion(int i) {
    }
}
