package com.obleno.dalteren.internal.model

/**
 * Params of a browse action: the web address to open.
 */
data class BrowseParams(val url: String?)
