package io;

/**
 * What a binding's {@code onEnterCallback} variable holds: the object told when the user presses
 * enter in the bound field. The binding calls it as an {@link OnEnterListener}.
 */
public interface OnEnterCallback {
}
