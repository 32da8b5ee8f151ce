package fido.u2f.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.fido.u2f.api.common.ChannelIdValue;

import parcel.ParcelFieldReader;

/**
 * Implementation of {@link Parcelable.Creator}
 * for {@link ChannelIdValue}.
 */
public final class ChannelIdValueCreator implements Parcelable.Creator {
    public ChannelIdValueCreator() {
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelFieldReader.validateObjectHeader(parcel);
        String firstString = null;
        int intValue = 0;
        String secondString = null;
        while (parcel.dataPosition() < end) {
            int id = parcel.readInt();
            // The low 16 bits of the header hold the field id.
            switch ((char) id) {
                case '\u0002':
                    intValue = ParcelFieldReader.readInt(parcel, id);
                    break;
                case '\u0003':
                    firstString = ParcelFieldReader.createString(parcel, id);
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
        return new ChannelIdValue(intValue, firstString, secondString);
    }

    @Override
    public final Object[] newArray(int size) {
        return new ChannelIdValue[size];
    }

    public ChannelIdValueCreator(int i) {
    }
}
