/*
 * Rebuilds a UvmEntries from a SafeParcel-encoded Parcel whose field 1 holds a list of UvmEntry,
 * each element decoded by UvmEntry.CREATOR; other ids are skipped.
 */
package fido.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.fido.fido2.api.common.UvmEntries;
import com.google.android.gms.fido.fido2.api.common.UvmEntry;

import java.util.ArrayList;

import safeparcel.ParcelFieldReader;

public final class UvmEntriesCreator implements Parcelable.Creator {
    public UvmEntriesCreator() {}

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int validateObjectHeader = ParcelFieldReader.validateObjectHeader(parcel);
        ArrayList list = null;
        while (parcel.dataPosition() < validateObjectHeader) {
            int readInt = parcel.readInt();
            if (((char) readInt) != 1) {
                ParcelFieldReader.skipUnknownField(parcel, readInt);
            } else {
                // If field 1 occurs more than once, the later list replaces the earlier one; if it
                // never occurs, the constructor gets null.
                list = ParcelFieldReader.createTypedList(parcel, readInt, UvmEntry.CREATOR);
            }
        }
        ParcelFieldReader.ensureAtEnd(parcel, validateObjectHeader);
        return new UvmEntries(list);
    }

    @Override
    public final Object[] newArray(int i) {
        return new UvmEntries[i];
    }

    public UvmEntriesCreator(int i) {}
}
