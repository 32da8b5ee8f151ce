package media.session;

import android.media.session.MediaSessionManager;

public final class RemoteUserInfoImpl extends RemoteUserInfoBase {

    public RemoteUserInfoImpl(android.media.session.MediaSessionManager.RemoteUserInfo remoteUserInfo) {
        // Takes package name, pid and uid from the platform object; equality and hashing come from
        // the base class.
        super(remoteUserInfo.getPackageName(), remoteUserInfo.getPid(),
                remoteUserInfo.getUid());
    }

    public static String getPackageName(MediaSessionManager.RemoteUserInfo remoteUserInfo) {
        return remoteUserInfo.getPackageName();
    }

    public RemoteUserInfoImpl(String packageName, int pid, int uid) {
        super(packageName, pid, uid);
    }
}
