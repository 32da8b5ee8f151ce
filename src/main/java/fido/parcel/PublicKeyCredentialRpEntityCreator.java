/*
 * Rebuilds a PublicKeyCredentialRpEntity from a SafeParcel-encoded Parcel, reading three strings
 * from fields 2, 3 and 4 and passing them to the constructor in that field order.
 */
package fido.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.fido.fido2.api.common.PublicKeyCredentialRpEntity;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class PublicKeyCredentialRpEntityCreator implements Parcelable.Creator {
    public PublicKeyCredentialRpEntityCreator() {}

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int validateObjectHeader = SafeParcelReader.validateObjectHeader(parcel);
        String str = null;
        String str2 = null;
        String str3 = null;
        while (parcel.dataPosition() < validateObjectHeader) {
            int readInt = parcel.readInt();
            int fieldId = (char) readInt;
            if (fieldId == 2) {
                str = SafeParcelReader.createString(parcel, readInt);
            } else if (fieldId == 3) {
                str2 = SafeParcelReader.createString(parcel, readInt);
            } else if (fieldId != 4) {
                SafeParcelReader.skipUnknownField(parcel, readInt);
            } else {
                str3 = SafeParcelReader.createString(parcel, readInt);
            }
        }
        // Checks that the parcel position landed exactly on the object's end offset, so a field
        // that was read short or long is caught here.
        SafeParcelReader.ensureAtEnd(parcel, validateObjectHeader);
        return new PublicKeyCredentialRpEntity(str, str2, str3);
    }

    @Override
    public final Object[] newArray(int i) {
        return new PublicKeyCredentialRpEntity[i];
    }

    public PublicKeyCredentialRpEntityCreator(int i) {}
}
