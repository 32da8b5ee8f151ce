/*
 * Failure callback that clears SerendipityStarter.initialized when a Play services task fails.
 */
package app.location2;

import com.google.android.gms.tasks.OnFailureListener;

import serendipity.SerendipityStarter;

public final class LocationFailureHandler implements OnFailureListener {
  public LocationFailureHandler() {}

  @Override public final void onFailure(Exception e) {
    e.getMessage();
    SerendipityStarter.initialized = false;
  }

  public LocationFailureHandler(int i) {}
}
