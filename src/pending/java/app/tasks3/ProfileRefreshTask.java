package app.tasks3;

import android.content.Context;

import com.norrilor.serendipity.internal.storage.PreferenceStore;

import app.refresh.ProfileRefresher;

/**
 * Runs a profile refresh at background thread priority through ProfileRefresher, using the
 * application context and this task's preference store.
 */
public final class ProfileRefreshTask implements Runnable {
   public final Context context;
   public final PreferenceStore store;

   public ProfileRefreshTask(Context context, PreferenceStore store) {
      this.context = context;
      this.store = store;
   }

   @Override
   public final void run() {
      android.os.Process.setThreadPriority(10);
      // The refresher receives the application context rather than the context given at
      // construction.
      ProfileRefresher.refresh(this.context.getApplicationContext(), this.store);
   }
}
