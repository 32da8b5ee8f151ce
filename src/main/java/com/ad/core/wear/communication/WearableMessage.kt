/*
 * Parcelable with no state: its constructors ignore their arguments and writeToParcel writes
 * nothing.
 */
package com.ad.core.wear.communication

import android.os.Parcel
import android.os.Parcelable
import wearable.WearableMessageCreator

open class WearableMessage : Parcelable {
    constructor() {}
    constructor(parcel: Parcel) {}
    constructor(value: Int) {}

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
    }

    companion object {
        /**
         * JvmField makes CREATOR a static field, which is where Android looks for it when
         * unparceling.
         */
        @JvmField
        val CREATOR = WearableMessageCreator()
    }
}
