// Stand-in for the consent SDK's not-ready error (the SDK is not served by the registry): thrown by
// io.didomi.sdk.Didomi when it is asked for the user's status before initialize has succeeded.
package io.didomi.sdk.exceptions

class DidomiNotReadyException : Exception("The consent SDK is not ready")
