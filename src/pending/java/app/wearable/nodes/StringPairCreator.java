/*
 * Rebuilds a zzhk from a parcel with strings under field ids 2 and 3 and a long under field id 4.
 * Unknown ids are skipped, and absent fields stay null or 0.
 */
package app.wearable.nodes;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.wearable.internal.zzhk;

import safeparcel.ParcelFieldReader;

public final class StringPairCreator implements Parcelable.Creator {
    public StringPairCreator() {
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int parentRta2Type = ParcelFieldReader.validateObjectHeader(parcel);
        String jsonStr1 = null;
        String jsonStr2 = null;
        long hasRta2Type = 0;
        while (parcel.dataPosition() < parentRta2Type) {
            int flag = parcel.readInt();
            // Only the low 16 bits of the header choose the case.
            switch ((char) flag) {
                case 2:
                    jsonStr1 = ParcelFieldReader.createString(parcel, flag);
                    break;
                case 3:
                    jsonStr2 = ParcelFieldReader.createString(parcel, flag);
                    break;
                case 4:
                    // Unlike the other fields, this one is read as a long, so the variable is
                    // declared long rather than int.
                    hasRta2Type = ParcelFieldReader.readLong(parcel, flag);
                    break;
                default:
                    ParcelFieldReader.skipUnknownField(parcel, flag);
                    break;
            }
        }
        ParcelFieldReader.ensureAtEnd(parcel, parentRta2Type);
        // Arguments follow field id order 2, 3, 4.
        return new zzhk(jsonStr1, jsonStr2, hasRta2Type);
    }

    @Override
    public final Object[] newArray(int size) {
        return new zzhk[size];
    }

    public StringPairCreator(int i) {
    }
}
