/*
 * Declares no methods, so implementing it only marks a type.
 */
package com.renvolia.framework.base.player;

public interface PlayerMarker {
}
