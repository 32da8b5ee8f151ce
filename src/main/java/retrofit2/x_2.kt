package retrofit2

import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * An adapter callback for [Call]. It extracts the body object and resumes with it on
 * success or resumes with [HttpException] for errors.
 */
internal class x_2(
  @JvmField val a: CancellableContinuation<Any?>
) : Callback<Any?> {

  override fun onResponse(call: Call<Any?>, response: Response<Any?>) {
    if (response.isSuccessful) {
      // A null body resumes as null. Only non-successful statuses fail with HttpException.
      a.resume(response.body())
    } else {
      a.resumeWithException(HttpException(response))
    }
  }

  override fun onFailure(call: Call<Any?>, t: Throwable) {
    a.resumeWithException(t)
  }
}
