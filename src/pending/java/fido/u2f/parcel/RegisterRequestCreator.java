package fido.u2f.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.fido.u2f.api.common.RegisterRequest;

import parcel.ParcelFieldReader;

/**
 * Implementation of {@link Parcelable.Creator}
 * for {@link RegisterRequest}.
 */
public final class RegisterRequestCreator implements Parcelable.Creator {
    public RegisterRequestCreator() {
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelFieldReader.validateObjectHeader(parcel);
        byte[] bytes = null;
        String firstString = null;
        String secondString = null;
        int intValue = 0;
        while (parcel.dataPosition() < end) {
            int id = parcel.readInt();
            // The low 16 bits of the header hold the field id.
            switch ((char) id) {
                case '\u0001':
                    intValue = ParcelFieldReader.readInt(parcel, id);
                    break;
                case '\u0002':
                    firstString = ParcelFieldReader.createString(parcel, id);
                    break;
                case '\u0003':
                    bytes = ParcelFieldReader.createByteArray(parcel, id);
                    break;
                case '\u0004':
                    secondString = ParcelFieldReader.createString(parcel, id);
                    break;
                default:
                    ParcelFieldReader.skipUnknownField(parcel, id);
                    break;
            }
        }
        ParcelFieldReader.ensureAtEnd(parcel, end);
        return new RegisterRequest(intValue, firstString, bytes, secondString);
    }

    @Override
    public final Object[] newArray(int size) {
        return new RegisterRequest[size];
    }

    public RegisterRequestCreator(int i) {
    }
}
