/*
 * Rebuilds a zzjs from a Parcel, reading a string from field 1 and ints from fields 2 and 3, then
 * passing them to the zzjs constructor in that order.
 */
package app.wearable.nodes;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.wearable.internal.zzjs;

import safeparcel.ParcelFieldReader;

public final class TripleCreator implements Parcelable.Creator {
    public TripleCreator() {}

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Missing fields keep these defaults: 0 for both ints and null for the string.
        int field2 = 0;
        int validateObjectHeader = ParcelFieldReader.validateObjectHeader(parcel);
        String str = null;
        int field3 = 0;
        while (parcel.dataPosition() < validateObjectHeader) {
            int readInt = parcel.readInt();
            // the low 16 bits of the header hold the field id
            switch ((char) readInt) {
                case 1:
                    str = ParcelFieldReader.createString(parcel, readInt);
                    break;
                case 2:
                    field2 = ParcelFieldReader.readInt(parcel, readInt);
                    break;
                case 3:
                    field3 = ParcelFieldReader.readInt(parcel, readInt);
                    break;
                // Unknown ids are skipped so that extra fields do not stop reading, and a repeated
                // id overwrites the earlier value.
                default:
                    ParcelFieldReader.skipUnknownField(parcel, readInt);
                    break;
            }
        }
        // Checks that reading ended exactly at the end position found by validateObjectHeader.
        ParcelFieldReader.ensureAtEnd(parcel, validateObjectHeader);
        return new zzjs(str, field2, field3);
    }

    @Override
    public final Object[] newArray(int size) {
        return new zzjs[size];
    }

    /**
     * The int argument is not used; this builds the same creator as the no-argument constructor.
     */
    public TripleCreator(int ignored) {}
}
