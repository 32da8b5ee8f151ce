/*
 * Rebuilds a PublicKeyCredentialCreationOptions from a SafeParcel-encoded Parcel via
 * ParcelFieldReader. Fields 2 to 12 are decoded by kind: nested Parcelables through their types'
 * CREATORs, lists through createTypedList, plus a byte array, a string and boxed Double and
 * Integer values. Each value lands in a local that starts null. After ensureAtEnd confirms the
 * read ended on the object's boundary, all eleven values are passed to the constructor in field
 * order, so a field the writer left out reaches it as null.
 */
package fido.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.fido.fido2.api.common.AuthenticationExtensions;
import com.google.android.gms.fido.fido2.api.common.AuthenticatorSelectionCriteria;
import com.google.android.gms.fido.fido2.api.common.PublicKeyCredentialCreationOptions;
import com.google.android.gms.fido.fido2.api.common.PublicKeyCredentialDescriptor;
import com.google.android.gms.fido.fido2.api.common.PublicKeyCredentialParameters;
import com.google.android.gms.fido.fido2.api.common.PublicKeyCredentialRpEntity;
import com.google.android.gms.fido.fido2.api.common.PublicKeyCredentialUserEntity;
import com.google.android.gms.fido.fido2.api.common.TokenBinding;

import java.util.ArrayList;

import safeparcel.ParcelFieldReader;

public final class PublicKeyCredentialCreationOptionsCreator implements Parcelable.Creator {
    public PublicKeyCredentialCreationOptionsCreator() {}

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int validateObjectHeader = ParcelFieldReader.validateObjectHeader(parcel);
        // Every local is an object type starting at null, so a missing field arrives as null,
        // never as a zero or false default.
        PublicKeyCredentialRpEntity publicKeyCredentialRpEntity = null;
        PublicKeyCredentialUserEntity publicKeyCredentialUserEntity = null;
        byte[] bArr = null;
        ArrayList list = null;
        Double d = null;
        ArrayList list2 = null;
        AuthenticatorSelectionCriteria authenticatorSelectionCriteria = null;
        Integer num = null;
        TokenBinding tokenBinding = null;
        String str = null;
        AuthenticationExtensions authenticationExtensions = null;
        while (parcel.dataPosition() < validateObjectHeader) {
            int readInt = parcel.readInt();
            // The switch uses only the low 16 bits of the header; a header of 0x00100005 selects
            // case 5.
            switch ((char) readInt) {
                case 2:
                    publicKeyCredentialRpEntity = ParcelFieldReader.createParcelable(
                            parcel, readInt, PublicKeyCredentialRpEntity.CREATOR);
                    break;
                case 3:
                    publicKeyCredentialUserEntity = ParcelFieldReader.createParcelable(
                            parcel, readInt, PublicKeyCredentialUserEntity.CREATOR);
                    break;
                case 4:
                    bArr = ParcelFieldReader.createByteArray(parcel, readInt);
                    break;
                case 5:
                    // createTypedList builds each element with
                    // PublicKeyCredentialParameters.CREATOR, so the element layout must match that
                    // type's own parcel form.
                    list = ParcelFieldReader.createTypedList(parcel, readInt, PublicKeyCredentialParameters.CREATOR);
                    break;
                case 6:
                    // A boxed Double is used, so an absent field 6 leaves d null instead of 0.0.
                    d = ParcelFieldReader.readDoubleObject(parcel, readInt);
                    break;
                case 7:
                    list2 = ParcelFieldReader.createTypedList(parcel, readInt, PublicKeyCredentialDescriptor.CREATOR);
                    break;
                case 8:
                    authenticatorSelectionCriteria = ParcelFieldReader.createParcelable(
                            parcel, readInt, AuthenticatorSelectionCriteria.CREATOR);
                    break;
                case 9:
                    num = ParcelFieldReader.readIntegerObject(parcel, readInt);
                    break;
                case 10:
                    tokenBinding = ParcelFieldReader.createParcelable(parcel, readInt, TokenBinding.CREATOR);
                    break;
                case 11:
                    str = ParcelFieldReader.createString(parcel, readInt);
                    break;
                case 12:
                    authenticationExtensions = ParcelFieldReader.createParcelable(
                            parcel, readInt, AuthenticationExtensions.CREATOR);
                    break;
                default:
                    // Any id outside 2 to 12 is skipped by its length, so the loop stays aligned
                    // with the next header.
                    ParcelFieldReader.skipUnknownField(parcel, readInt);
                    break;
            }
        }
        ParcelFieldReader.ensureAtEnd(parcel, validateObjectHeader);
        return new PublicKeyCredentialCreationOptions(publicKeyCredentialRpEntity,
                publicKeyCredentialUserEntity, bArr, list, d, list2,
                authenticatorSelectionCriteria, num, tokenBinding, str, authenticationExtensions);
    }

    @Override
    public final Object[] newArray(int i) {
        // Returns a typed array of the requested length so Parcel's array helpers get the right
        // element type.
        return new PublicKeyCredentialCreationOptions[i];
    }

    public PublicKeyCredentialCreationOptionsCreator(int i) {}
}
