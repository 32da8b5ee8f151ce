package com.obleno.core.vast

/**
 * Raised when a VAST element is present but cannot be turned into its model.
 */
class VastElementException(message: String? = null) : Exception(message)
