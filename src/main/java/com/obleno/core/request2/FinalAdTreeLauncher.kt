/*
 * Starts final ad-tree processing in a new coroutine on the main dispatcher and returns true at
 * once, before that processing has run. The launched job is not kept.
 */
package com.obleno.core.request2

import adrequest.AdRequestHandler
import adtree.AdTreeNode
import callback.AdResponseCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class FinalAdTreeLauncher(
    private val adManager: AdRequestHandler,
    private val state: AdTreeNode,
    private val callback: AdResponseCallback
) : () -> Boolean {
    override fun invoke(): Boolean {
        CoroutineScope(Dispatchers.Main).launch {
            adManager.processFinalAdTree(state, callback)
        }
        return true
    }
}
