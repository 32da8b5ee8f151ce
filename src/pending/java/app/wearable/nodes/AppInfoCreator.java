/*
 * Rebuilds a zzn from a parcel by walking tagged fields. The low 16 bits of each header int pick
 * which of twelve locals to fill, and the matching ParcelFieldReader call reads the value. Fields
 * missing from the parcel keep their defaults: null for the strings and 0 for the int and the
 * bytes. Unknown field ids are skipped, so a parcel with extra or absent fields still decodes.
 */
package app.wearable.nodes;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.wearable.internal.zzn;

import safeparcel.ParcelFieldReader;

public final class AppInfoCreator implements Parcelable.Creator {
    public AppInfoCreator() {
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        String connectionPermissionString = null;
        String secretString = null;
        String receiverProviderString = null;
        String castVersionString = null;
        String pathString = null;
        String bundledHostVersionString = null;
        String configProviderString = null;
        int receiverProviderInt = 0;
        byte isDebugByte = 0;
        byte upgradeableByte = 0;
        byte sourceData = 0;
        byte fileDescriptorFeatureEnabled = 0;
        // The returned value bounds the loop. Fields are read only while the parcel position is
        // below it, and ensureAtEnd checks against the same value afterwards.
        int parentAppInfoType = ParcelFieldReader.validateObjectHeader(parcel);
        while (parcel.dataPosition() < parentAppInfoType) {
            int parcelableCount = parcel.readInt();
            // Casting to char keeps only the low 16 bits, so a header of 0x00100004 selects case 4
            // and fills pathString. The full header int is still passed on to the reader.
            switch ((char) parcelableCount) {
                case 2:
                    receiverProviderInt = ParcelFieldReader.readInt(parcel, parcelableCount);
                    break;
                case 3:
                    secretString = ParcelFieldReader.createString(parcel, parcelableCount);
                    break;
                case 4:
                    pathString = ParcelFieldReader.createString(parcel, parcelableCount);
                    break;
                case 5:
                    receiverProviderString = ParcelFieldReader.createString(parcel, parcelableCount);
                    break;
                case 6:
                    castVersionString = ParcelFieldReader.createString(parcel, parcelableCount);
                    break;
                case 7:
                    bundledHostVersionString = ParcelFieldReader.createString(parcel, parcelableCount);
                    break;
                case 8:
                    configProviderString = ParcelFieldReader.createString(parcel, parcelableCount);
                    break;
                case 9:
                    isDebugByte = ParcelFieldReader.readByte(parcel, parcelableCount);
                    break;
                case 10:
                    upgradeableByte = ParcelFieldReader.readByte(parcel, parcelableCount);
                    break;
                case 11:
                    sourceData = ParcelFieldReader.readByte(parcel, parcelableCount);
                    break;
                case 12:
                    fileDescriptorFeatureEnabled = ParcelFieldReader.readByte(parcel, parcelableCount);
                    break;
                case 13:
                    connectionPermissionString = ParcelFieldReader.createString(parcel, parcelableCount);
                    break;
                // Ids that no case matches are stepped over rather than rejected, so a parcel
                // written with more fields still decodes.
                default:
                    ParcelFieldReader.skipUnknownField(parcel, parcelableCount);
                    break;
            }
        }
        ParcelFieldReader.ensureAtEnd(parcel, parentAppInfoType);
        // Arguments follow field ids 2 through 13 in order, with id 13 last.
        return new zzn(receiverProviderInt, secretString, pathString, receiverProviderString, castVersionString, bundledHostVersionString, configProviderString, isDebugByte, upgradeableByte, sourceData, fileDescriptorFeatureEnabled, connectionPermissionString);
    }

    @Override
    public final Object[] newArray(int size) {
        // The array is sized by the caller, and its elements start out null.
        return new zzn[size];
    }

    public AppInfoCreator(int i) {
    }
}
