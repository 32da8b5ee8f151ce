/*
 * Rebuilds a PublicKeyCredentialRequestOptions from a SafeParcel-encoded Parcel via
 * ParcelFieldReader. Fields 2 to 10 give, in order, a byte array, a boxed Double, a string, a list
 * of PublicKeyCredentialDescriptor, a boxed Integer, a nested TokenBinding, a second string,
 * nested AuthenticationExtensions and a boxed Long. After ensureAtEnd confirms the read stopped at
 * the object's end, the nine values go to the constructor in field order.
 */
package fido.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.fido.fido2.api.common.AuthenticationExtensions;
import com.google.android.gms.fido.fido2.api.common.PublicKeyCredentialDescriptor;
import com.google.android.gms.fido.fido2.api.common.PublicKeyCredentialRequestOptions;
import com.google.android.gms.fido.fido2.api.common.TokenBinding;

import java.util.ArrayList;

import safeparcel.ParcelFieldReader;

public final class PublicKeyCredentialRequestOptionsCreator implements Parcelable.Creator {
    public PublicKeyCredentialRequestOptionsCreator() {}

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int validateObjectHeader = ParcelFieldReader.validateObjectHeader(parcel);
        // All nine locals are objects starting at null, so any field the writer left out reaches
        // the constructor as null.
        byte[] bArr = null;
        Double d = null;
        String str = null;
        ArrayList list = null;
        Integer num = null;
        TokenBinding tokenBinding = null;
        String str2 = null;
        AuthenticationExtensions authenticationExtensions = null;
        Long l = null;
        while (parcel.dataPosition() < validateObjectHeader) {
            int readInt = parcel.readInt();
            switch ((char) readInt) {
                case 2:
                    bArr = ParcelFieldReader.createByteArray(parcel, readInt);
                    break;
                case 3:
                    d = ParcelFieldReader.readDoubleObject(parcel, readInt);
                    break;
                case 4:
                    str = ParcelFieldReader.createString(parcel, readInt);
                    break;
                case 5:
                    // Each list element is decoded by PublicKeyCredentialDescriptor.CREATOR, which
                    // must match how those descriptors were written.
                    list = ParcelFieldReader.createTypedList(parcel, readInt, PublicKeyCredentialDescriptor.CREATOR);
                    break;
                case 6:
                    num = ParcelFieldReader.readIntegerObject(parcel, readInt);
                    break;
                case 7:
                    tokenBinding = ParcelFieldReader.createParcelable(parcel, readInt, TokenBinding.CREATOR);
                    break;
                case 8:
                    str2 = ParcelFieldReader.createString(parcel, readInt);
                    break;
                case 9:
                    authenticationExtensions = ParcelFieldReader.createParcelable(
                            parcel, readInt, AuthenticationExtensions.CREATOR);
                    break;
                case 10:
                    // readLongObject gives a boxed Long, so l stays null rather than 0 when field
                    // 10 is absent.
                    l = ParcelFieldReader.readLongObject(parcel, readInt);
                    break;
                default:
                    // Ids outside 2 to 10 are skipped by their length.
                    ParcelFieldReader.skipUnknownField(parcel, readInt);
                    break;
            }
        }
        ParcelFieldReader.ensureAtEnd(parcel, validateObjectHeader);
        return new PublicKeyCredentialRequestOptions(bArr, d, str, list, num, tokenBinding,
                str2, authenticationExtensions, l);
    }

    @Override
    public final Object[] newArray(int i) {
        return new PublicKeyCredentialRequestOptions[i];
    }

    public PublicKeyCredentialRequestOptionsCreator(int i) {}
}
