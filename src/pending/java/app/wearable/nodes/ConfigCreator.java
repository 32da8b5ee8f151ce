/*
 * Rebuilds a zzep from a parcel. Field id 2 gives an int, and field id 3 gives a nested
 * ConnectionConfiguration decoded through its own CREATOR. Other ids are skipped, and absent
 * fields stay 0 and null.
 */
package app.wearable.nodes;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.wearable.ConnectionConfiguration;
import com.google.android.gms.wearable.internal.zzep;

import safeparcel.ParcelFieldReader;

public final class ConfigCreator implements Parcelable.Creator {
    public ConfigCreator() {
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        ConnectionConfiguration parcelablePlus = null;
        int hasRta2Type = 0;
        int parentRta2Type = ParcelFieldReader.validateObjectHeader(parcel);
        while (parcel.dataPosition() < parentRta2Type) {
            int flag = parcel.readInt();
            // The low 16 bits of the header select the field, so a header whose low half is 3
            // takes the nested branch.
            switch ((char) flag) {
                case 2:
                    hasRta2Type = ParcelFieldReader.readInt(parcel, flag);
                    break;
                case 3:
                    // The nested object is read by ConnectionConfiguration.CREATOR, so its layout
                    // is decoded there rather than here.
                    parcelablePlus = ParcelFieldReader.createParcelable(parcel, flag, ConnectionConfiguration.CREATOR);
                    break;
                default:
                    ParcelFieldReader.skipUnknownField(parcel, flag);
                    break;
            }
        }
        ParcelFieldReader.ensureAtEnd(parcel, parentRta2Type);
        return new zzep(hasRta2Type, parcelablePlus);
    }

    @Override
    public final Object[] newArray(int size) {
        return new zzep[size];
    }

    public ConfigCreator(int i) {
    }
}
