package fido.u2f.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.fido.u2f.api.common.SignResponseData;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Implementation of {@link Parcelable.Creator}
 * for {@link SignResponseData}.
 */
public final class SignResponseDataCreator implements Parcelable.Creator {
    public SignResponseDataCreator() {
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        byte[] thirdBytes = null;
        String text = null;
        byte[] secondBytes = null;
        byte[] firstBytes = null;
        while (parcel.dataPosition() < end) {
            int id = parcel.readInt();
            // The low 16 bits of the header hold the field id.
            switch ((char) id) {
                case '\u0002':
                    firstBytes = SafeParcelReader.createByteArray(parcel, id);
                    break;
                case '\u0003':
                    text = SafeParcelReader.createString(parcel, id);
                    break;
                case '\u0004':
                    secondBytes = SafeParcelReader.createByteArray(parcel, id);
                    break;
                case '\u0005':
                    thirdBytes = SafeParcelReader.createByteArray(parcel, id);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, id);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new SignResponseData(firstBytes, text, secondBytes, thirdBytes);
    }

    @Override
    public final Object[] newArray(int size) {
        return new SignResponseData[size];
    }

    public SignResponseDataCreator(int i) {
    }
}
