/*
 * Rebuilds an AuthenticationExtensionsClientOutputs from a SafeParcel-encoded Parcel via
 * ParcelFieldReader. Fields 1 to 4 each hold a nested Parcelable, decoded by passing that type's
 * CREATOR to createParcelable, which reads the nested object from the field's bytes. The four
 * results, null where absent, go to the constructor in field order.
 */
package fido.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.fido.fido2.api.common.AuthenticationExtensionsClientOutputs;
import com.google.android.gms.fido.fido2.api.common.AuthenticationExtensionsCredPropsOutputs;
import com.google.android.gms.fido.fido2.api.common.UvmEntries;
import com.google.android.gms.fido.fido2.api.common.zzf;
import com.google.android.gms.fido.fido2.api.common.zzh;

import safeparcel.ParcelFieldReader;

public final class AuthenticationExtensionsClientOutputsCreator implements Parcelable.Creator {
    public AuthenticationExtensionsClientOutputsCreator() {}

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int validateObjectHeader = ParcelFieldReader.validateObjectHeader(parcel);
        UvmEntries uvmEntries = null;
        zzf secondFieldOutputs = null;
        AuthenticationExtensionsCredPropsOutputs authenticationExtensionsCredPropsOutputs = null;
        zzh fourthFieldOutputs = null;
        while (parcel.dataPosition() < validateObjectHeader) {
            int readInt = parcel.readInt();
            // The char cast keeps the low 16 bits of the header as the field id; for 0x00200004
            // that is 4, which takes the final else branch.
            char c = (char) readInt;
            if (c == 1) {
                uvmEntries = ParcelFieldReader.createParcelable(parcel, readInt, UvmEntries.CREATOR);
            } else if (c == 2) {
                secondFieldOutputs = ParcelFieldReader.createParcelable(parcel, readInt, zzf.CREATOR);
            } else if (c == 3) {
                authenticationExtensionsCredPropsOutputs = ParcelFieldReader.createParcelable(
                        parcel, readInt, AuthenticationExtensionsCredPropsOutputs.CREATOR);
            } else if (c != 4) {
                // Only ids 1 to 4 are decoded; anything else is skipped by its length so the loop
                // stays in step with later headers.
                ParcelFieldReader.skipUnknownField(parcel, readInt);
            } else {
                fourthFieldOutputs = ParcelFieldReader.createParcelable(parcel, readInt, zzh.CREATOR);
            }
        }
        ParcelFieldReader.ensureAtEnd(parcel, validateObjectHeader);
        // Nested outputs that were not sent stay null.
        return new AuthenticationExtensionsClientOutputs(uvmEntries, secondFieldOutputs,
                authenticationExtensionsCredPropsOutputs, fourthFieldOutputs);
    }

    @Override
    public final Object[] newArray(int i) {
        return new AuthenticationExtensionsClientOutputs[i];
    }

    public AuthenticationExtensionsClientOutputsCreator(int i) {}
}
