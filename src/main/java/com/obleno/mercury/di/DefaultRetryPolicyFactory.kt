/*
 * Supplies a retry policy built with 0 on each call, through a shared instance.
 */
package com.obleno.mercury.di

import retry.RetryPolicy

internal class DefaultRetryPolicyFactory : () -> RetryPolicy {
    companion object {
        val instance = DefaultRetryPolicyFactory()
    }

    override fun invoke(): RetryPolicy = RetryPolicy(0)
}
