package retry

/**
 * The event upload's retry policy, made with the count of retries it starts from.
 */
class RetryPolicy(val retries: Int)
