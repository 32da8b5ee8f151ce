package credential.request;

import android.app.Activity;
import android.content.IntentSender;

/** Holds a pending intent that can be launched from an activity. */
public interface PendingIntentLauncher {

  /**
   * Check this before launching, since the launcher may hold no intent.
   */
  boolean hasPendingIntent();

  void launchPendingIntent(Activity parent, int requestCode) throws IntentSender.SendIntentException;
}
