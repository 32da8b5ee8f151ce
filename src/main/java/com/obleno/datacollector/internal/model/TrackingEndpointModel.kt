package com.obleno.datacollector.internal.model

import com.google.protobuf.ByteString
import com.obleno.mercury.events.proto.writeMessage

/** The tracking endpoint's message (`GpsData`): a location fix and the header fields. */
data class TrackingEndpointModel(
    val gps: GpsModel,
    val headerFields: HeaderFieldsModel
) {
    /** The protobuf wire form, fields numbered in the message's order. */
    val protoStructure: ByteString?
        get() = ByteString.copyFrom(writeMessage { out ->
            out.writeByteArray(1, gps.toProtoBytes())
            out.writeByteArray(2, headerFields.toProtoBytes())
        })
}

/**
 * A location fix (`Location`): degrees, epoch milliseconds, metres, its provider, accuracies in metres,
 * speed in metres a second and the places it geocodes to.
 */
data class GpsModel(
    val lat: Double,
    val long: Double,
    val epoch: Long,
    val alt: Double?,
    val provider: String?,
    val hAccuracy: Double?,
    val vAccuracy: Double?,
    val speed: Double?,
    val placemarksGeocode: List<PlacemarksGeocodeModel>
) {
    fun toProtoBytes(): ByteArray = writeMessage { out ->
        out.writeDouble(1, lat)
        out.writeDouble(2, long)
        out.writeInt64(3, epoch)
        alt?.let { out.writeDouble(4, it) }
        provider?.let { out.writeString(5, it) }
        hAccuracy?.let { out.writeDouble(6, it) }
        vAccuracy?.let { out.writeDouble(7, it) }
        speed?.let { out.writeDouble(8, it) }
        placemarksGeocode.forEach { out.writeByteArray(9, it.toProtoBytes()) }
    }
}

/** A place a fix geocodes to: its country, region, town and postal code, where known. */
data class PlacemarksGeocodeModel(
    val countryCode: String?,
    val country: String?,
    val adminArea: String?,
    val locality: String?,
    val postalCode: String?
) {
    fun toProtoBytes(): ByteArray = writeMessage { out ->
        countryCode?.let { out.writeString(1, it) }
        country?.let { out.writeString(2, it) }
        adminArea?.let { out.writeString(3, it) }
        locality?.let { out.writeString(4, it) }
        postalCode?.let { out.writeString(5, it) }
    }
}
