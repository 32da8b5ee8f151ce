/*
 * Rebuilds a FidoCredentialDetails from a SafeParcel-encoded Parcel: two strings in fields 1 and
 * 2, two byte arrays in 3 and 4, two booleans in 5 and 6 and a long in 7. They are read in a loop
 * over field headers and passed to the constructor in field order.
 */
package fido.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.fido.fido2.api.common.FidoCredentialDetails;

import safeparcel.ParcelFieldReader;

public final class FidoCredentialDetailsCreator implements Parcelable.Creator {
    public FidoCredentialDetailsCreator() {}

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int validateObjectHeader = ParcelFieldReader.validateObjectHeader(parcel);
        // Primitive fields start at false and 0, so, unlike the null object fields, a missing
        // boolean or long cannot be told apart from a sent false or 0.
        boolean z = false;
        boolean z2 = false;
        long j = 0;
        String str = null;
        String str2 = null;
        byte[] bArr = null;
        byte[] bArr2 = null;
        while (parcel.dataPosition() < validateObjectHeader) {
            int readInt = parcel.readInt();
            switch ((char) readInt) {
                case 1:
                    str = ParcelFieldReader.createString(parcel, readInt);
                    break;
                case 2:
                    str2 = ParcelFieldReader.createString(parcel, readInt);
                    break;
                case 3:
                    bArr = ParcelFieldReader.createByteArray(parcel, readInt);
                    break;
                case 4:
                    bArr2 = ParcelFieldReader.createByteArray(parcel, readInt);
                    break;
                case 5:
                    z = ParcelFieldReader.readBoolean(parcel, readInt);
                    break;
                case 6:
                    z2 = ParcelFieldReader.readBoolean(parcel, readInt);
                    break;
                case 7:
                    j = ParcelFieldReader.readLong(parcel, readInt);
                    break;
                default:
                    // Any id outside 1 to 7 is skipped by its length rather than failing the read.
                    ParcelFieldReader.skipUnknownField(parcel, readInt);
                    break;
            }
        }
        ParcelFieldReader.ensureAtEnd(parcel, validateObjectHeader);
        return new FidoCredentialDetails(str, str2, bArr, bArr2, z, z2, j);
    }

    @Override
    public final Object[] newArray(int i) {
        return new FidoCredentialDetails[i];
    }

    public FidoCredentialDetailsCreator(int i) {}
}
