/*
 * Single callback signalled when a connection is established.
 */
package com.renvolia.framework.utils.connectivity;

public interface ConnectionListener {
    void connectionEstablished();
}
