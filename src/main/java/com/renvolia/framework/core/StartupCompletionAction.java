/*
 * Wraps a startup status callback in a no-argument Kotlin function that reports one fixed outcome
 * when it is invoked. kind 0 reports STATUS_INITIALISED and any other kind reports
 * STATUS_UNEXPECTED_ERROR.
 */
package com.renvolia.framework.core;

import com.renvolia.framework.base.core.startup.AIMFrameworkStartupCallback;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import app.startup.StartupStatusCallback;

public final class StartupCompletionAction implements Function0 {
    /**
     * Only 0 is handled specially; 1, -1 or any other value takes the error branch.
     */
    public final int kind;
    public final StartupStatusCallback callback;

    public StartupCompletionAction(StartupStatusCallback startupStatusCallback, int i) {
        this.kind = i;
        this.callback = startupStatusCallback;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                StartupStatusCallback startupStatusCallback = this.callback;
                // A null callback turns invoke into a no-op that still returns Unit.
                if (startupStatusCallback != null) {
                    startupStatusCallback.onCompleteWithStatus(AIMFrameworkStartupCallback.Status.STATUS_INITIALISED);
                    break;
                }
                break;
            default:
                StartupStatusCallback startupStatusCallback2 = this.callback;
                if (startupStatusCallback2 != null) {
                    startupStatusCallback2.onCompleteWithStatus(AIMFrameworkStartupCallback.Status.STATUS_UNEXPECTED_ERROR);
                    break;
                }
                break;
        }
        // Function0 must return an Object, and Unit.INSTANCE stands for "no value" to Kotlin
        // callers.
        return Unit.INSTANCE;
    }
}
