/*
 * Rebuilds a PublicKeyCredential from a SafeParcel-encoded Parcel via ParcelFieldReader. Fields 1
 * and 2 are strings, field 3 is a byte array, fields 4 to 7 are nested Parcelables each decoded
 * with its own type's CREATOR, and field 8 is another string. The loop fills locals until the
 * object's end offset, ensureAtEnd checks the boundary, and the eight values go to the constructor
 * in field order.
 */
package fido.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.fido.fido2.api.common.AuthenticationExtensionsClientOutputs;
import com.google.android.gms.fido.fido2.api.common.AuthenticatorAssertionResponse;
import com.google.android.gms.fido.fido2.api.common.AuthenticatorAttestationResponse;
import com.google.android.gms.fido.fido2.api.common.AuthenticatorErrorResponse;
import com.google.android.gms.fido.fido2.api.common.PublicKeyCredential;

import safeparcel.ParcelFieldReader;

public final class PublicKeyCredentialCreator implements Parcelable.Creator {
    public PublicKeyCredentialCreator() {}

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int validateObjectHeader = ParcelFieldReader.validateObjectHeader(parcel);
        String str = null;
        String str2 = null;
        byte[] bArr = null;
        // Fields 4, 5 and 6 hold three separate response types; each is read if present, and any
        // that was not sent stays null when passed to the constructor.
        AuthenticatorAttestationResponse authenticatorAttestationResponse = null;
        AuthenticatorAssertionResponse authenticatorAssertionResponse = null;
        AuthenticatorErrorResponse authenticatorErrorResponse = null;
        AuthenticationExtensionsClientOutputs authenticationExtensionsClientOutputs = null;
        String str3 = null;
        while (parcel.dataPosition() < validateObjectHeader) {
            int readInt = parcel.readInt();
            // Each case ends in continue, which goes straight to the next loop check and acts like
            // break here, since nothing follows the switch in the loop body.
            switch ((char) readInt) {
                case 1:
                    str = ParcelFieldReader.createString(parcel, readInt);
                    continue;
                case 2:
                    str2 = ParcelFieldReader.createString(parcel, readInt);
                    continue;
                case 3:
                    bArr = ParcelFieldReader.createByteArray(parcel, readInt);
                    continue;
                case 4:
                    // createParcelable decodes the nested response from the field's bytes using
                    // AuthenticatorAttestationResponse.CREATOR, so its layout must match that
                    // creator.
                    authenticatorAttestationResponse = ParcelFieldReader
                            .createParcelable(parcel, readInt, AuthenticatorAttestationResponse.CREATOR);
                    continue;
                case 5:
                    authenticatorAssertionResponse = ParcelFieldReader
                            .createParcelable(parcel, readInt, AuthenticatorAssertionResponse.CREATOR);
                    continue;
                case 6:
                    authenticatorErrorResponse = ParcelFieldReader
                            .createParcelable(parcel, readInt, AuthenticatorErrorResponse.CREATOR);
                    continue;
                case 7:
                    authenticationExtensionsClientOutputs = ParcelFieldReader
                            .createParcelable(parcel, readInt, AuthenticationExtensionsClientOutputs.CREATOR);
                    continue;
                case 8:
                    str3 = ParcelFieldReader.createString(parcel, readInt);
                    continue;
                default:
                    // Any id outside 1 to 8 is skipped by its length, keeping the position aligned
                    // for the next header.
                    ParcelFieldReader.skipUnknownField(parcel, readInt);
                    continue;
            }
        }
        ParcelFieldReader.ensureAtEnd(parcel, validateObjectHeader);
        return new PublicKeyCredential(str, str2, bArr, authenticatorAttestationResponse,
                authenticatorAssertionResponse, authenticatorErrorResponse,
                authenticationExtensionsClientOutputs, str3);
    }

    @Override
    public final Object[] newArray(int i) {
        return new PublicKeyCredential[i];
    }

    public PublicKeyCredentialCreator(int i) {}
}
