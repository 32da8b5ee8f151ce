/*
 * Builds coroutine dispatchers on Android Handlers and suspends coroutines until the next display
 * frame. Main wraps an async Handler on the main looper, and from() wraps any Handler it is given.
 * asHandler picks how the async Handler is created from the SDK level. awaitFrame resumes with the
 * time passed to a Choreographer frame callback, caching the Choreographer in a volatile field
 * once it has been fetched on the main thread.
 */
@file:JvmName("AndroidDispatchers")

package android.dispatch

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer

import kotlin.coroutines.resume

import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Any Throwable while creating the Handler or dispatcher leaves this null, so callers must check
 * for null.
 */
@JvmField
val Main: HandlerDispatcher? = try {
  HandlerDispatcherImpl(asHandler(Looper.getMainLooper(), async = true))
} catch (t: Throwable) {
  null
}

@JvmOverloads
fun from(handler: Handler, name: String? = null): HandlerDispatcher = HandlerDispatcherImpl(
    handler, name
)

fun asHandler(looper: Looper, async: Boolean): Handler {
  if (async) {

    // Reflection failures on this path are not caught here and propagate to the caller.
    if (Build.VERSION.SDK_INT >= 28) {

      val method = Handler::class.java.getDeclaredMethod(
          "createAsync",
          Looper::class.java
      )
      return method.invoke(null, looper) as Handler
    }

    // Below SDK 28 the three-argument constructor is tried with async set to true; only
    // NoSuchMethodException leads to the plain Handler.
    try {
      return Handler::class.java.getDeclaredConstructor(
          Looper::class.java,
          Handler.Callback::class.java,
          Boolean::class.javaPrimitiveType
      )
          .newInstance(looper, null, true)
    } catch (e: NoSuchMethodException) {
      // No async constructor available; fall back to a plain handler below.
    }
  }
  return Handler(looper)
}

@Volatile
private var choreographer: Choreographer? = null

suspend fun awaitFrame(): Long {
  choreographer?.let {
    return suspendCancellableCoroutine { cont ->
      postFrameCallback(it, cont)
    }
  }

  return awaitFrameSlowPath()
}

/**
 * Choreographer.getInstance() belongs to the calling looper thread, so when called off the main
 * thread the fetch and post are dispatched to Dispatchers.Main.
 */
private suspend fun awaitFrameSlowPath(): Long = suspendCancellableCoroutine { cont ->
  if (Looper.myLooper() == Looper.getMainLooper()) {

    updateChoreographerAndPostFrameCallback(cont)
  } else {

    Dispatchers.Main
        .dispatch(cont.context, Runnable { updateChoreographerAndPostFrameCallback(cont) })
  }
}

private fun updateChoreographerAndPostFrameCallback(cont: CancellableContinuation<Long>) {
  val current = choreographer ?: Choreographer.getInstance()!!.also {
    choreographer = it
  }
  postFrameCallback(current, cont)
}

private fun postFrameCallback(choreographer: Choreographer, cont: CancellableContinuation<Long>) {
  choreographer.postFrameCallback { cont.resume(it) }
}
