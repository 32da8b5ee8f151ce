package fido.u2f.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.fido.common.Transport;
import com.google.android.gms.fido.u2f.api.common.KeyHandle;

import java.util.ArrayList;

import parcel.ParcelFieldReader;

/**
 * Android's parcel {@link Parcelable.Creator} for {@link KeyHandle}.
 */
public final class KeyHandleCreator implements Parcelable.Creator {
    public KeyHandleCreator() {
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelFieldReader.validateObjectHeader(parcel);
        ArrayList<Transport> transports = null;
        String text = null;
        byte[] bytes = null;
        int intValue = 0;
        while (parcel.dataPosition() < end) {
            int id = parcel.readInt();
            // The low 16 bits of the header hold the field id.
            switch ((char) id) {
                case '\u0001':
                    intValue = ParcelFieldReader.readInt(parcel, id);
                    break;
                case '\u0002':
                    bytes = ParcelFieldReader.createByteArray(parcel, id);
                    break;
                case '\u0003':
                    text = ParcelFieldReader.createString(parcel, id);
                    break;
                case '\u0004':
                    transports = ParcelFieldReader.createTypedList(parcel, id, Transport.CREATOR);
                    break;
                default:
                    ParcelFieldReader.skipUnknownField(parcel, id);
                    break;
            }
        }
        ParcelFieldReader.ensureAtEnd(parcel, end);
        return new KeyHandle(intValue, bytes, text, transports);
    }

    @Override
    public final Object[] newArray(int size) {
        return new KeyHandle[size];
    }

    public KeyHandleCreator(int i) {
    }
}
