/*
 * Success callback that sets SerendipityStarter.initialized when a Play services task completes,
 * for example a location-update request.
 */
package app.location2;

import com.google.android.gms.tasks.OnSuccessListener;

import serendipity.SerendipityStarter;

public final class LocationSuccessHandler implements OnSuccessListener {
  public LocationSuccessHandler() {}

  @Override public final void onSuccess(Object obj) {
    Void it = (Void) obj;
    SerendipityStarter.initialized = true;
  }

  public LocationSuccessHandler(int i) {}
}
