/*
 * Declares one boolean query, isAimTester, for implementing types to answer.
 */
package app.debug;

public interface AimTester {

    boolean isAimTester();
}
