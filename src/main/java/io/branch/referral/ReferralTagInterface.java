/*
 * Declares an empty interface with no methods or constants.
 */
package io.branch.referral;

public interface ReferralTagInterface {
}
