/*
 * Rebuilds a UvmEntry from a SafeParcel-encoded Parcel: field 1 is an int and fields 2 and 3 are
 * shorts, passed to the constructor in field order.
 */
package fido.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.fido.fido2.api.common.UvmEntry;

import safeparcel.ParcelFieldReader;

public final class UvmEntryCreator implements Parcelable.Creator {
    public UvmEntryCreator() {}

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int validateObjectHeader = ParcelFieldReader.validateObjectHeader(parcel);
        // Primitive locals start at 0, so an absent field reaches the constructor as 0.
        int i = 0;
        short s = 0;
        short s2 = 0;
        while (parcel.dataPosition() < validateObjectHeader) {
            int readInt = parcel.readInt();
            char c = (char) readInt;
            if (c == 1) {
                i = ParcelFieldReader.readInt(parcel, readInt);
            } else if (c == 2) {
                s2 = ParcelFieldReader.readShort(parcel, readInt);
            } else if (c != 3) {
                ParcelFieldReader.skipUnknownField(parcel, readInt);
            } else {
                s = ParcelFieldReader.readShort(parcel, readInt);
            }
        }
        ParcelFieldReader.ensureAtEnd(parcel, validateObjectHeader);
        // s2 holds field 2 and s holds field 3, so the argument order matches the field order
        // despite the names.
        return new UvmEntry(i, s2, s);
    }

    @Override
    public final Object[] newArray(int i) {
        return new UvmEntry[i];
    }

    public UvmEntryCreator(int i) {}
}
