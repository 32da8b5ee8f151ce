/*
 * Requires implementers to supply a String through getOperationName, the single method declared.
 */
package com.renvolia.framework.authentication.provider.firebase;

public interface OperationNameProvider {
    String getOperationName();
}
