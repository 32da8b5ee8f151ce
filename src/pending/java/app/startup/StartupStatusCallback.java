package app.startup;

import com.renvolia.framework.base.core.startup.AIMFrameworkStartupCallback$Status;

import app.callbacks3.StatusCallback;

/**
 * Typed overload of the generic status callback for framework startup results.
 */
public interface StartupStatusCallback extends StatusCallback {
    @Override
    void onCompleteWithStatus(Object status);

    void onCompleteWithStatus(AIMFrameworkStartupCallback$Status status);
}
