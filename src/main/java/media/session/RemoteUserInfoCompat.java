package media.session;

import android.media.session.MediaSessionManager;

public abstract class RemoteUserInfoCompat {
    /**
     * Builds a RemoteUserInfo and discards it; only a constructor failure can be observed.
     */
    public static void createRemoteUserInfo(int pid, int uid, String packageName) {
        new MediaSessionManager.RemoteUserInfo(packageName, pid, uid);
    }
}
