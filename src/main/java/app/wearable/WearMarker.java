/*
 * Empty interface with no members, so implementers gain no behaviour from it.
 */
package app.wearable;

public interface WearMarker {

}
