package retrofit2

import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/** An adapter callback for [Call]. It extracts the response and resumes with it.  */
internal class y_2(
  @JvmField val a: CancellableContinuation<Any?>
) : Callback<Any?> {

  override fun onResponse(call: Call<Any?>, response: Response<Any?>) {
    // Resumes with the whole response for every status. Only transport failures throw.
    a.resume(response)
  }

  override fun onFailure(call: Call<Any?>, t: Throwable) {
    a.resumeWithException(t)
  }
}
