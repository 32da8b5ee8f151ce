/*
 * Rebuilds a PublicKeyCredentialUserEntity from a SafeParcel-encoded Parcel: field 2 is a byte
 * array and fields 3, 4 and 5 are strings, gathered in a loop over field headers and then passed
 * to the constructor in field order.
 */
package fido.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.fido.fido2.api.common.PublicKeyCredentialUserEntity;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class PublicKeyCredentialUserEntityCreator implements Parcelable.Creator {
    public PublicKeyCredentialUserEntityCreator() {}

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int validateObjectHeader = SafeParcelReader.validateObjectHeader(parcel);
        byte[] bArr = null;
        String str = null;
        String str2 = null;
        String str3 = null;
        while (parcel.dataPosition() < validateObjectHeader) {
            int readInt = parcel.readInt();
            // Switching on the low 16 bits of the header picks the field id, while the full header
            // is still passed to each reader so it can take the field's length from it.
            switch ((char) readInt) {
                case 2:
                    bArr = SafeParcelReader.createByteArray(parcel, readInt);
                    break;
                case 3:
                    str = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 4:
                    str2 = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 5:
                    str3 = SafeParcelReader.createString(parcel, readInt);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, readInt);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, validateObjectHeader);
        // Missing fields reach the constructor as null.
        return new PublicKeyCredentialUserEntity(bArr, str, str2, str3);
    }

    @Override
    public final Object[] newArray(int i) {
        return new PublicKeyCredentialUserEntity[i];
    }

    public PublicKeyCredentialUserEntityCreator(int i) {}
}
