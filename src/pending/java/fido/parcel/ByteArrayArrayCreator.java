/*
 * Rebuilds a zzai from a SafeParcel-encoded Parcel whose field 1 holds a two-dimensional byte
 * array; other ids are skipped.
 */
package fido.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.fido.fido2.api.common.zzai;

import safeparcel.ParcelFieldReader;

public final class ByteArrayArrayCreator implements Parcelable.Creator {
    public ByteArrayArrayCreator() {}

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int validateObjectHeader = ParcelFieldReader.validateObjectHeader(parcel);
        byte[][] bArr = null;
        while (parcel.dataPosition() < validateObjectHeader) {
            int readInt = parcel.readInt();
            if (((char) readInt) != 1) {
                ParcelFieldReader.skipUnknownField(parcel, readInt);
            } else {
                // createByteArrayArray reads the outer array and each inner byte array from this
                // one field; if field 1 is absent, the constructor gets null.
                bArr = ParcelFieldReader.createByteArrayArray(parcel, readInt);
            }
        }
        ParcelFieldReader.ensureAtEnd(parcel, validateObjectHeader);
        return new zzai(bArr);
    }

    @Override
    public final Object[] newArray(int i) {
        return new zzai[i];
    }

    public ByteArrayArrayCreator(int i) {}
}
