package io;

/**
 * An {@link OnEnterCallback} that acts on the editor's enter action (the confirm-password dialog
 * submits the typed password).
 */
public interface OnEnterListener extends OnEnterCallback {
    void onEnter();
}
