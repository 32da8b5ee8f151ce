/*
 * Rebuilds a zzen from a parcel carrying an int under field id 2 and a string under field id 3.
 * Unknown ids are skipped, and missing fields leave 0 and null.
 */
package app.wearable.nodes;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.wearable.internal.zzen;

import safeparcel.ParcelFieldReader;

public final class IdNameCreator implements Parcelable.Creator {
    public IdNameCreator() {
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int parentRta1Type = ParcelFieldReader.validateObjectHeader(parcel);
        int hasRta1Type = 0;
        String jsonStr = null;
        // Reads until the parcel position reaches the bound from validateObjectHeader; ensureAtEnd
        // then checks the position against that same bound.
        while (parcel.dataPosition() < parentRta1Type) {
            int flag = parcel.readInt();
            // Only the header's low 16 bits pick the case.
            switch ((char) flag) {
                case 2:
                    hasRta1Type = ParcelFieldReader.readInt(parcel, flag);
                    break;
                case 3:
                    jsonStr = ParcelFieldReader.createString(parcel, flag);
                    break;
                default:
                    ParcelFieldReader.skipUnknownField(parcel, flag);
                    break;
            }
        }
        ParcelFieldReader.ensureAtEnd(parcel, parentRta1Type);
        return new zzen(hasRta1Type, jsonStr);
    }

    @Override
    public final Object[] newArray(int size) {
        return new zzen[size];
    }

    public IdNameCreator(int i) {
    }
}
