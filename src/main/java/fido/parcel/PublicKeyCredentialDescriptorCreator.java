/*
 * Rebuilds a PublicKeyCredentialDescriptor from a Parcel in SafeParcel form: field 2 gives a
 * string, field 3 a byte array and field 4 a list of Transport values, each read by
 * SafeParcelReader into a local that is then handed to the constructor.
 */
package fido.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.fido.common.Transport;
import com.google.android.gms.fido.fido2.api.common.PublicKeyCredentialDescriptor;

import java.util.ArrayList;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class PublicKeyCredentialDescriptorCreator implements Parcelable.Creator {
    public PublicKeyCredentialDescriptorCreator() {}

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int validateObjectHeader = SafeParcelReader.validateObjectHeader(parcel);
        String str = null;
        byte[] bArr = null;
        ArrayList list = null;
        while (parcel.dataPosition() < validateObjectHeader) {
            int readInt = parcel.readInt();
            // The char cast keeps the low 16 bits of the header, which hold the field id; a header
            // of 0x00080003 gives id 3.
            int fieldId = (char) readInt;
            if (fieldId == 2) {
                str = SafeParcelReader.createString(parcel, readInt);
            } else if (fieldId == 3) {
                bArr = SafeParcelReader.createByteArray(parcel, readInt);
            } else if (fieldId != 4) {
                SafeParcelReader.skipUnknownField(parcel, readInt);
            } else {
                list = SafeParcelReader.createTypedList(parcel, readInt, Transport.CREATOR);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, validateObjectHeader);
        // Fields absent from the parcel stay null, and a field sent twice keeps its last value.
        return new PublicKeyCredentialDescriptor(str, bArr, list);
    }

    @Override
    public final Object[] newArray(int i) {
        return new PublicKeyCredentialDescriptor[i];
    }

    public PublicKeyCredentialDescriptorCreator(int i) {}
}
