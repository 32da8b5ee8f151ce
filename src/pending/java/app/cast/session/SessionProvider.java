/*
 * Abstract base for providers that create CastSession2 objects under a non-empty category. It
 * holds the application context and exposes a SessionProviderWrapper as its IBinder.
 */
package app.cast.session;

import android.content.Context;
import android.os.IBinder;

import com.google.android.gms.common.internal.Preconditions;

public abstract class SessionProvider {

  private final String category;
  private final Context context;
  /**
   * This initializer runs before the constructor body, so the wrapper receives this while context
   * and category are still null.
   */
  private final SessionProviderWrapper binder = new SessionProviderWrapper(this);

  public SessionProvider(Context context, String category) {
    // checkNotNull throws NullPointerException on null, and checkNotEmpty rejects a null or empty
    // category.
    Preconditions.checkNotNull(context);
    this.context = context.getApplicationContext();
    Preconditions.checkNotEmpty(category);
    this.category = category;
  }

  public final String getCategory() {
    return category;
  }

  public final Context getContext() {
    return context;
  }

  public abstract CastSession2 createSession(String applicationId);

  public abstract boolean isSessionRecoverable();

  public final IBinder getBinder() {
    return binder;
  }
}
