package callback

import com.obleno.datacollector.internal.model.ActivityData

/** Gives a polling collector the motion activities seen since the last poll. */
fun interface GetActivityDataCallbackInterface {
    operator fun invoke(): List<ActivityData>
}
