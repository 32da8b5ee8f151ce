package retrofit2

import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * An adapter callback for [Call]. It extracts the body object and resumes with it on
 * success or resumes with [HttpException] for errors. A null body fails the call.
 */
internal class w_2(
  @JvmField val a: CancellableContinuation<Any?>
) : Callback<Any?> {

  override fun onResponse(call: Call<Any?>, response: Response<Any?>) {
    if (response.isSuccessful) {
      val body = response.body()
      // A successful response with no body fails rather than resuming with null.
      if (body == null) {
        // Throws here if the request carries no Invocation tag, so the continuation is never
        // resumed.
        val invocation = call.request().tag(Invocation::class.java)!!
        val service = invocation.service()
        val method = invocation.method()
        val e = KotlinNullPointerException("Response from " +
            service.name +
            '.' +
            method.name +
            " was null but response body type was declared as non-null")
        a.resumeWithException(e)
      } else {
        a.resume(body)
      }
    } else {
      // Any non-successful status, even with a body, resumes with HttpException.
      a.resumeWithException(HttpException(response))
    }
  }

  override fun onFailure(call: Call<Any?>, t: Throwable) {
    a.resumeWithException(t)
  }
}
