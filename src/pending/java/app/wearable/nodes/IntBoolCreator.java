/*
 * Rebuilds a zzem from a parcel holding an int at field id 2 and a boolean at field id 3. Either
 * field defaults to 0 or false when it is missing, and any other id is skipped.
 */
package app.wearable.nodes;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.wearable.internal.zzem;

import safeparcel.ParcelFieldReader;

public final class IntBoolCreator implements Parcelable.Creator {
    public IntBoolCreator() {
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        boolean rta1Value = false;
        int hasRta1Type = 0;
        int parentRta1Type = ParcelFieldReader.validateObjectHeader(parcel);
        while (parcel.dataPosition() < parentRta1Type) {
            int flag = parcel.readInt();
            // Casting to char keeps the low 16 bits, so 0x00040003 selects case 3.
            switch ((char) flag) {
                case 2:
                    hasRta1Type = ParcelFieldReader.readInt(parcel, flag);
                    break;
                case 3:
                    rta1Value = ParcelFieldReader.readBoolean(parcel, flag);
                    break;
                default:
                    ParcelFieldReader.skipUnknownField(parcel, flag);
                    break;
            }
        }
        ParcelFieldReader.ensureAtEnd(parcel, parentRta1Type);
        // The constructor takes the int first and the boolean second, matching field id order.
        return new zzem(hasRta1Type, rta1Value);
    }

    @Override
    public final Object[] newArray(int size) {
        return new zzem[size];
    }

    public IntBoolCreator(int i) {
    }
}
