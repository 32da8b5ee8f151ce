/*
 * Rebuilds a zzed from a Parcel, reading an int from field 2 and a ParcelFileDescriptor from field
 * 3 through ParcelFieldReader and handing both to the zzed constructor.
 */
package app.wearable.nodes;

import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.Parcelable;

import com.google.android.gms.wearable.internal.zzed;

import safeparcel.ParcelFieldReader;

public final class DescriptorCreator implements Parcelable.Creator {
    public DescriptorCreator() {}

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // These are the defaults when the parcel lacks a field: 0 for the int and null for the
        // descriptor.
        int field2 = 0;
        // The returned end position bounds the loop below, so reading never runs past this
        // object's fields.
        int validateObjectHeader = ParcelFieldReader.validateObjectHeader(parcel);
        ParcelFileDescriptor parcelFileDescriptor = null;
        while (parcel.dataPosition() < validateObjectHeader) {
            int readInt = parcel.readInt();
            // the low 16 bits of the header hold the field id
            switch ((char) readInt) {
                case 2:
                    field2 = ParcelFieldReader.readInt(parcel, readInt);
                    break;
                case 3:
                    parcelFileDescriptor = ParcelFieldReader.createParcelable(parcel, readInt, ParcelFileDescriptor.CREATOR);
                    break;
                // Field 1 and any other unknown id are skipped, so only ids 2 and 3 are decoded; a
                // repeated id keeps its last value.
                default:
                    ParcelFieldReader.skipUnknownField(parcel, readInt);
                    break;
            }
        }
        ParcelFieldReader.ensureAtEnd(parcel, validateObjectHeader);
        return new zzed(field2, parcelFileDescriptor);
    }

    @Override
    public final Object[] newArray(int size) {
        // Returns a typed zzed array of the requested size, as Parcelable.Creator requires for
        // reading arrays.
        return new zzed[size];
    }

    public DescriptorCreator(int ignored) {}
}
