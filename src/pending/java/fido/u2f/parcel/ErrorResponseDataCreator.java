package fido.u2f.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.fido.u2f.api.common.ErrorResponseData;

import parcel.ParcelFieldReader;

/**
 * Implementation of {@link Parcelable.Creator}
 * for {@link ErrorResponseData}.
 */
public final class ErrorResponseDataCreator implements Parcelable.Creator {
    public ErrorResponseDataCreator() {
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelFieldReader.validateObjectHeader(parcel);
        String text = null;
        int intValue = 0;
        while (parcel.dataPosition() < end) {
            int id = parcel.readInt();
            // The low 16 bits of the header hold the field id.
            switch ((char) id) {
                case '\u0002':
                    intValue = ParcelFieldReader.readInt(parcel, id);
                    break;
                case '\u0003':
                    text = ParcelFieldReader.createString(parcel, id);
                    break;
                default:
                    ParcelFieldReader.skipUnknownField(parcel, id);
                    break;
            }
        }
        ParcelFieldReader.ensureAtEnd(parcel, end);
        return new ErrorResponseData(intValue, text);
    }

    @Override
    public final Object[] newArray(int size) {
        return new ErrorResponseData[size];
    }

    public ErrorResponseDataCreator(int i) {
    }
}
