/*
 * Parcelable creator for ActivityResult that passes unparcelling to the library's own
 * ActivityResult.CREATOR and builds null-filled arrays itself.
 */
package activity.result

import android.os.Parcel
import android.os.Parcelable
import androidx.activity.result.ActivityResult

internal class ActivityResultCreator : Parcelable.Creator<ActivityResult> {
    override fun createFromParcel(parcel: Parcel): ActivityResult {
        return ActivityResult.CREATOR.createFromParcel(parcel)
    }

    override fun newArray(size: Int): Array<ActivityResult?> {
        return arrayOfNulls(size)
    }
}
