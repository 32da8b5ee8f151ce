// Stand-in for the consent SDK's callback type (the SDK is not served by the registry): the code
// run when the stand-in consent service in io.didomi.sdk.Didomi becomes ready or fails.
package io.didomi.sdk.functionalinterfaces

fun interface DidomiCallable {
    @Throws(Exception::class)
    fun call()
}
