/*
 * Rebuilds a zzhq from a parcel holding an int under field id 1 and a binder under field id 2.
 * Other ids are skipped, and an absent field defaults to 0 or null.
 */
package app.wearable.nodes;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.wearable.internal.zzhq;

import safeparcel.ParcelFieldReader;

public final class BinderIntCreator implements Parcelable.Creator {
    public BinderIntCreator() {
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int parentRta1Type = ParcelFieldReader.validateObjectHeader(parcel);
        int hasRta1Type = 0;
        IBinder binder = null;
        while (parcel.dataPosition() < parentRta1Type) {
            int flag = parcel.readInt();
            // Only the low 16 bits of the header choose the case.
            switch ((char) flag) {
                case 1:
                    hasRta1Type = ParcelFieldReader.readInt(parcel, flag);
                    break;
                case 2:
                    binder = ParcelFieldReader.readIBinder(parcel, flag);
                    break;
                default:
                    ParcelFieldReader.skipUnknownField(parcel, flag);
                    break;
            }
        }
        ParcelFieldReader.ensureAtEnd(parcel, parentRta1Type);
        // The binder goes first in the constructor even though it has the higher field id.
        return new zzhq(binder, hasRta1Type);
    }

    @Override
    public final Object[] newArray(int size) {
        return new zzhq[size];
    }

    public BinderIntCreator(int i) {
    }
}
