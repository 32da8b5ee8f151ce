package media.session;

import android.text.TextUtils;

import java.util.Objects;

/**
 * Identifies a remote caller by package, pid and uid.
 */
public class RemoteUserInfoBase {
    public final String packageName;
    public final int pid;
    public final int uid;

    public RemoteUserInfoBase(String packageName, int pid, int uid) {
        this.packageName = packageName;
        this.pid = pid;
        this.uid = uid;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof RemoteUserInfoBase)) {
            return false;
        }

        RemoteUserInfoBase anotherUser = (RemoteUserInfoBase) o;
        // A negative pid on either side means the pid is unknown, so only package and uid are
        // compared.
        return (pid < 0 || anotherUser.pid < 0)
                ? TextUtils.equals(packageName, anotherUser.packageName)
                && uid == anotherUser.uid
                : TextUtils.equals(packageName, anotherUser.packageName)
                && pid == anotherUser.pid
                && uid == anotherUser.uid;
    }

    @Override
    public final int hashCode() {
        // The pid is left out of the hash so that equal objects hash alike even when one pid is
        // unknown.
        return Objects.hash(packageName, uid);
    }
}
