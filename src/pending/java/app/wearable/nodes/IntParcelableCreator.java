/*
 * Rebuilds a zzho from a parcel. Field id 2 holds an int, field id 3 holds a nested zzdo decoded
 * through zzdo.CREATOR, and any other id is skipped.
 */
package app.wearable.nodes;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.wearable.internal.zzdo;
import com.google.android.gms.wearable.internal.zzho;

import safeparcel.ParcelFieldReader;

public final class IntParcelableCreator implements Parcelable.Creator {
    public IntParcelableCreator() {
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        zzdo parcelablePlus = null;
        int hasRta2Type = 0;
        int parentRta2Type = ParcelFieldReader.validateObjectHeader(parcel);
        while (parcel.dataPosition() < parentRta2Type) {
            int flag = parcel.readInt();
            // The low 16 bits of the header select the field.
            switch ((char) flag) {
                case 2:
                    hasRta2Type = ParcelFieldReader.readInt(parcel, flag);
                    break;
                case 3:
                    // The nested value is read through zzdo.CREATOR rather than field by field
                    // here. If field 3 is absent, the result holds null.
                    parcelablePlus = ParcelFieldReader.createParcelable(parcel, flag, zzdo.CREATOR);
                    break;
                default:
                    ParcelFieldReader.skipUnknownField(parcel, flag);
                    break;
            }
        }
        ParcelFieldReader.ensureAtEnd(parcel, parentRta2Type);
        // A missing field 2 leaves the int at 0.
        return new zzho(hasRta2Type, parcelablePlus);
    }

    @Override
    public final Object[] newArray(int size) {
        return new zzho[size];
    }

    public IntParcelableCreator(int i) {
    }
}
