/*
 * Resolves a binder into a CastSessionInterface, using the object behind it directly when it is
 * local and wrapping it in CastSessionProxy otherwise.
 */
package app.cast.session;

import android.os.IBinder;
import android.os.IInterface;

import com.google.android.gms.internal.cast.zzb;

public abstract class CastSessionStub extends zzb implements CastSessionInterface {
    public static CastSessionInterface asInterface(IBinder binder) {
        CastSessionInterface castSessionInterface;
        if (binder == null) return null;

        // Gives a non-null result only for a binder in this process attached under this exact
        // descriptor, which matches the one passed to the proxy below.
        IInterface iface = binder.queryLocalInterface("com.google.android.gms.cast.framework.ICastSession");

        if (iface instanceof CastSessionInterface) {
            castSessionInterface = (CastSessionInterface) iface;
        } else {
            castSessionInterface = new CastSessionProxy(binder, "com.google.android.gms.cast.framework.ICastSession");
        }

        return castSessionInterface;
    }

    protected CastSessionStub() {
        super(null);
    }
}
