/*
 * Rebuilds a zzek from a parcel. Field id 2 gives an int and ids 3 and 4 give two booleans.
 * Unknown ids are skipped, and any missing field keeps 0 or false.
 */
package app.wearable.nodes;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.wearable.internal.zzek;

import safeparcel.ParcelFieldReader;

public final class NodeInfoCreator implements Parcelable.Creator {
    public NodeInfoCreator() {
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        boolean rta1Value = false;
        boolean lastFlag = false;
        int hasRta1Type = 0;
        int parentRta1Type = ParcelFieldReader.validateObjectHeader(parcel);
        while (parcel.dataPosition() < parentRta1Type) {
            int flag = parcel.readInt();
            // A header whose low 16 bits are 4 fills lastFlag; the upper bits do not affect the
            // choice.
            switch ((char) flag) {
                case 2:
                    hasRta1Type = ParcelFieldReader.readInt(parcel, flag);
                    break;
                case 3:
                    rta1Value = ParcelFieldReader.readBoolean(parcel, flag);
                    break;
                case 4:
                    lastFlag = ParcelFieldReader.readBoolean(parcel, flag);
                    break;
                default:
                    ParcelFieldReader.skipUnknownField(parcel, flag);
                    break;
            }
        }
        ParcelFieldReader.ensureAtEnd(parcel, parentRta1Type);
        // Arguments follow field id order: the int from id 2, then the booleans from ids 3 and 4.
        return new zzek(hasRta1Type, rta1Value, lastFlag);
    }

    @Override
    public final Object[] newArray(int size) {
        return new zzek[size];
    }

    public NodeInfoCreator(int i) {
    }
}
