/*
 * Rebuilds a PublicKeyCredentialParameters from a SafeParcel-encoded Parcel, taking a string from
 * field 2 and a boxed Integer from field 3 and skipping every other field id.
 */
package fido.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.fido.fido2.api.common.PublicKeyCredentialParameters;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class PublicKeyCredentialParametersCreator implements Parcelable.Creator {
    public PublicKeyCredentialParametersCreator() {}

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int validateObjectHeader = SafeParcelReader.validateObjectHeader(parcel);
        String str = null;
        Integer num = null;
        // Loops until the end offset that validateObjectHeader returned; each branch reads or
        // skips one whole field, moving the position on toward that end.
        while (parcel.dataPosition() < validateObjectHeader) {
            int readInt = parcel.readInt();
            int fieldId = (char) readInt;
            if (fieldId == 2) {
                str = SafeParcelReader.createString(parcel, readInt);
            } else if (fieldId != 3) {
                SafeParcelReader.skipUnknownField(parcel, readInt);
            } else {
                num = SafeParcelReader.readIntegerObject(parcel, readInt);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, validateObjectHeader);
        // num stays null rather than 0 when field 3 is missing.
        return new PublicKeyCredentialParameters(str, num);
    }

    @Override
    public final Object[] newArray(int i) {
        return new PublicKeyCredentialParameters[i];
    }

    public PublicKeyCredentialParametersCreator(int i) {}
}
