package fido.u2f.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.fido.u2f.api.common.KeyHandle;
import com.google.android.gms.fido.u2f.api.common.RegisteredKey;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Implementation of {@link Parcelable.Creator}
 * for {@link RegisteredKey}.
 */
public final class RegisteredKeyCreator implements Parcelable.Creator {
    public RegisteredKeyCreator() {
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        KeyHandle keyHandle = null;
        String firstString = null;
        String secondString = null;
        while (parcel.dataPosition() < end) {
            int id = parcel.readInt();
            // The low 16 bits of the header hold the field id.
            switch ((char) id) {
                case '\u0002':
                    keyHandle = SafeParcelReader.createParcelable(parcel, id, KeyHandle.CREATOR);
                    break;
                case '\u0003':
                    firstString = SafeParcelReader.createString(parcel, id);
                    break;
                case '\u0004':
                    secondString = SafeParcelReader.createString(parcel, id);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, id);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new RegisteredKey(keyHandle, firstString, secondString);
    }

    @Override
    public final Object[] newArray(int size) {
        return new RegisteredKey[size];
    }

    public RegisteredKeyCreator(int i) {
    }
}
