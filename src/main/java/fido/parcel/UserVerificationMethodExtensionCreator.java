/*
 * Rebuilds a UserVerificationMethodExtension from a SafeParcel-encoded Parcel whose only known
 * field, id 1, is a boolean.
 */
package fido.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.fido.fido2.api.common.UserVerificationMethodExtension;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class UserVerificationMethodExtensionCreator implements Parcelable.Creator {
    public UserVerificationMethodExtensionCreator() {}

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int validateObjectHeader = SafeParcelReader.validateObjectHeader(parcel);
        // Defaults to false, so a parcel that lacks field 1 yields an extension built with false.
        boolean z = false;
        while (parcel.dataPosition() < validateObjectHeader) {
            int readInt = parcel.readInt();
            // Every id other than 1 is skipped by its length; if field 1 comes twice, the last
            // value wins.
            if (((char) readInt) != 1) {
                SafeParcelReader.skipUnknownField(parcel, readInt);
            } else {
                z = SafeParcelReader.readBoolean(parcel, readInt);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, validateObjectHeader);
        return new UserVerificationMethodExtension(z);
    }

    @Override
    public final Object[] newArray(int i) {
        return new UserVerificationMethodExtension[i];
    }

    public UserVerificationMethodExtensionCreator(int i) {}
}
