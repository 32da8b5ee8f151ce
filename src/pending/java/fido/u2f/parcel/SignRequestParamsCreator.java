package fido.u2f.parcel;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.fido.u2f.api.common.ChannelIdValue;
import com.google.android.gms.fido.u2f.api.common.RegisteredKey;
import com.google.android.gms.fido.u2f.api.common.SignRequestParams;

import java.util.ArrayList;

import parcel.ParcelFieldReader;

/**
 * Implementation of {@link Parcelable.Creator}
 * for {@link SignRequestParams}.
 */
public final class SignRequestParamsCreator implements Parcelable.Creator {
    public SignRequestParamsCreator() {
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelFieldReader.validateObjectHeader(parcel);
        String text = null;
        ChannelIdValue channelIdValue = null;
        ArrayList<RegisteredKey> registeredKeys = null;
        byte[] bytes = null;
        Uri uri = null;
        Double doubleValue = null;
        Integer integerValue = null;
        while (parcel.dataPosition() < end) {
            int id = parcel.readInt();
            // The low 16 bits of the header hold the field id.
            switch ((char) id) {
                case '\u0002':
                    integerValue = ParcelFieldReader.readIntegerObject(parcel, id);
                    break;
                case '\u0003':
                    doubleValue = ParcelFieldReader.readDoubleObject(parcel, id);
                    break;
                case '\u0004':
                    uri = ParcelFieldReader.createParcelable(parcel, id, Uri.CREATOR);
                    break;
                case '\u0005':
                    bytes = ParcelFieldReader.createByteArray(parcel, id);
                    break;
                case '\u0006':
                    registeredKeys = ParcelFieldReader.createTypedList(parcel, id, RegisteredKey.CREATOR);
                    break;
                case '\u0007':
                    channelIdValue = ParcelFieldReader.createParcelable(parcel, id, ChannelIdValue.CREATOR);
                    break;
                case '\b':
                    text = ParcelFieldReader.createString(parcel, id);
                    break;
                default:
                    ParcelFieldReader.skipUnknownField(parcel, id);
                    break;
            }
        }
        ParcelFieldReader.ensureAtEnd(parcel, end);
        return new SignRequestParams(integerValue, doubleValue, uri, bytes, registeredKeys, channelIdValue, text);
    }

    @Override
    public final Object[] newArray(int size) {
        return new SignRequestParams[size];
    }

    public SignRequestParamsCreator(int i) {
    }
}
