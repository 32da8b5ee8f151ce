/*
 * Rebuilds a zzhf from a Parcel in the field-header format read by ParcelFieldReader, taking a
 * string from field 1 and a DataHolder from field 2.
 */
package app.wearable.nodes;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.data.DataHolder;
import com.google.android.gms.wearable.internal.zzhf;

import safeparcel.ParcelFieldReader;

public final class DataHolderCreator implements Parcelable.Creator {
    public DataHolderCreator() {}

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // validateObjectHeader yields the end position of this object, which bounds the loop so
        // that reading stops at the object's own fields.
        int validateObjectHeader = ParcelFieldReader.validateObjectHeader(parcel);
        String str = null;
        DataHolder dataHolder = null;
        while (parcel.dataPosition() < validateObjectHeader) {
            int readInt = parcel.readInt();
            // the low 16 bits of the header hold the field id
            switch ((char) readInt) {
                case 1:
                    str = ParcelFieldReader.createString(parcel, readInt);
                    break;
                case 2:
                    dataHolder = ParcelFieldReader.createParcelable(parcel, readInt, DataHolder.CREATOR);
                    break;
                // Skipping unknown ids lets parcels with extra fields still be read. A missing
                // field leaves its value null, and a repeated id keeps the last value read.
                default:
                    ParcelFieldReader.skipUnknownField(parcel, readInt);
                    break;
            }
        }
        // Checks that the loop stopped exactly at the end position before the zzhf is built.
        ParcelFieldReader.ensureAtEnd(parcel, validateObjectHeader);
        return new zzhf(str, dataHolder);
    }

    @Override
    public final Object[] newArray(int size) {
        return new zzhf[size];
    }

    /**
     * The int argument is not used; this builds the same creator as the no-argument constructor.
     */
    public DataHolderCreator(int ignored) {}
}
