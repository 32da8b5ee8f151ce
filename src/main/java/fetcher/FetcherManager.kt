package fetcher

import com.ad.core.macro.MacroContext
import com.ad.core.utils.phone.RequestResult

/** Fetches the documents of an ad request and fires its event URLs. */
interface FetcherManager {
    /** Fetches [url] within [timeout] seconds; [callback] gets the text and headers or the error. */
    fun fetch(url: String, timeout: Double, callback: (RequestResult) -> Unit)

    /** Fires an event URL with its macros replaced from [macroContext]. */
    fun eventFetch(url: String, macroContext: MacroContext?, callback: ((RequestResult) -> Unit)?)

    fun cancelAll()
}
