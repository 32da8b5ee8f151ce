package app.datacollector.internal

import com.obleno.common.log.LogType
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import logging.Logger

/** Keeps a profile call's failure in its own coroutine: it is logged, not thrown on. */
internal class ProfileCallExceptionHandler(key: CoroutineExceptionHandler.Key) :
    AbstractCoroutineContextElement(key), CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Logger.log(LogType.e, "ProfileCall", "profile call failed: ${exception.message}")
    }
}
