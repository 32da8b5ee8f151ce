/*
 * Rebuilds a TokenBinding from a SafeParcel-encoded Parcel: fields 2 and 3 are strings, read into
 * locals and passed to the constructor in that order.
 */
package fido.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.fido.fido2.api.common.TokenBinding;

import safeparcel.ParcelFieldReader;

public final class TokenBindingCreator implements Parcelable.Creator {
    public TokenBindingCreator() {}

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int validateObjectHeader = ParcelFieldReader.validateObjectHeader(parcel);
        String str = null;
        String str2 = null;
        while (parcel.dataPosition() < validateObjectHeader) {
            int readInt = parcel.readInt();
            // The char cast keeps the low 16 bits as the id, so a header of 0x000C0003 takes the
            // final else and fills str2.
            int fieldId = (char) readInt;
            if (fieldId == 2) {
                str = ParcelFieldReader.createString(parcel, readInt);
            } else if (fieldId != 3) {
                ParcelFieldReader.skipUnknownField(parcel, readInt);
            } else {
                str2 = ParcelFieldReader.createString(parcel, readInt);
            }
        }
        ParcelFieldReader.ensureAtEnd(parcel, validateObjectHeader);
        // Either string is null if its field was absent.
        return new TokenBinding(str, str2);
    }

    @Override
    public final Object[] newArray(int i) {
        return new TokenBinding[i];
    }

    public TokenBindingCreator(int i) {}
}
