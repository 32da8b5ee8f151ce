package media.session;

import android.os.Bundle;

/**
 * Gives access to creation, the session record and the extras.
 */
public interface SessionHost {

    void onCreate();
    ComposerStability getSessionRecord();
    Bundle getExtras();
   
}
