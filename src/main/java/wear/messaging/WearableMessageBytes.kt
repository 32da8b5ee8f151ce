package wear.messaging

import com.ad.core.wear.communication.WearableMessage
import marshalling.WearableMarshaller

/**
 * The message as the bytes of its parcel, the payload sent to a wearable node.
 */
internal fun WearableMessage.toByteArray(): ByteArray = WearableMarshaller.marshall(this)
