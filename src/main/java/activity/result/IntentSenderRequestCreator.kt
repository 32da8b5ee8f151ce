/*
 * Parcelable creator for IntentSenderRequest: reading is delegated to IntentSenderRequest.CREATOR,
 * while newArray returns a null-filled array of the requested size.
 */
package activity.result

import android.os.Parcel
import android.os.Parcelable
import androidx.activity.result.IntentSenderRequest

class IntentSenderRequestCreator : Parcelable.Creator<IntentSenderRequest> {
    override fun createFromParcel(inParcel: Parcel): IntentSenderRequest {
        return IntentSenderRequest.CREATOR.createFromParcel(inParcel)
    }

    override fun newArray(size: Int): Array<IntentSenderRequest?> {
        return arrayOfNulls(size)
    }
}
