/*
 * Checks that replaceMacros fills known macros from a MacroContext, whether written with brackets
 * or percent-encoded, and leaves unknown ones as they are.
 */
package com.ad.core.macro.internal

import com.ad.core.macro.MacroContext
import com.obleno.common.macro.VASTErrorCode
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MacroFormatterTest {

    @Test
    fun knownMacrosAreReplacedRawOrEncodedAndUnknownOnesKept() {
        // FILE_NOT_FOUND is expected to render as 401. The playhead of 3725.25 s is 1 h, 2 min and
        // 5.25 s, so it renders as 01:02:05.250 with its colons encoded as %3A.
        val context = MacroContext(errorCode = VASTErrorCode.FILE_NOT_FOUND, adPlayhead = 3725.25)
        // ASSETURI has no value in this context and becomes -1, while NOTAMACRO is not a known
        // macro and stays as written.
        val url = "http://localhost/e?code=[ERRORCODE]&t=%5BADPLAYHEAD%5D&x=[NOTAMACRO]&a=[ASSETURI]"

        assertEquals(
            "http://localhost/e?code=401&t=01%3A02%3A05.250&x=[NOTAMACRO]&a=-1",
            url.replaceMacros(context)
        )
    }

    @Test
    fun replacedValuesAreNotScannedAgain() {
        // a value that itself looks like a macro stays as inserted (encoded), not expanded again
        val context = MacroContext(adAssetUri = "[ERRORCODE]", errorCode = VASTErrorCode.GENERAL_LINEAR_ERROR)
        val result = "[ASSETURI]|[ERRORCODE]".replaceMacros(context)
        assertEquals("%5BERRORCODE%5D|400", result)
    }
}
