/*
 * A back-press callback with an empty handler: while enabled, it consumes each back press and does
 * nothing.
 */
package app.lifecycle;

import androidx.activity.OnBackPressedCallback;

public final class NoOpBackPressedCallback extends OnBackPressedCallback {
  public NoOpBackPressedCallback(boolean enabled) {
    super(enabled);
  }

  @Override
  public final void handleOnBackPressed() {
  }
}
