package pal

/**
 * Hands out the programmatic-access nonce for ad requests. Play services PAL is not served, so no
 * handler is made and the managers and requests carry none.
 */
interface PalNonceHandler
