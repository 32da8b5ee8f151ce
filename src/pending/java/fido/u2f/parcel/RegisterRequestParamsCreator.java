package fido.u2f.parcel;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.fido.u2f.api.common.ChannelIdValue;
import com.google.android.gms.fido.u2f.api.common.RegisterRequest;
import com.google.android.gms.fido.u2f.api.common.RegisterRequestParams;
import com.google.android.gms.fido.u2f.api.common.RegisteredKey;

import java.util.ArrayList;

import parcel.ParcelFieldReader;

/**
 * Implementation of {@link Parcelable.Creator}
 * for {@link RegisterRequestParams}.
 */
public final class RegisterRequestParamsCreator implements Parcelable.Creator {
    public RegisterRequestParamsCreator() {
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelFieldReader.validateObjectHeader(parcel);
        String text = null;
        ChannelIdValue channelIdValue = null;
        ArrayList<RegisteredKey> registeredKeys = null;
        ArrayList<RegisterRequest> registerRequests = null;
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
                    registerRequests = ParcelFieldReader.createTypedList(parcel, id, RegisterRequest.CREATOR);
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
        return new RegisterRequestParams(integerValue, doubleValue, uri, registerRequests, registeredKeys, channelIdValue, text);
    }

    @Override
    public final Object[] newArray(int size) {
        return new RegisterRequestParams[size];
    }

    public RegisterRequestParamsCreator(int i) {
    }
}
