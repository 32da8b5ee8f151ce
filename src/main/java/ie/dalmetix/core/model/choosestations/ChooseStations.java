/*
 * An empty final class: it holds no state and defines no behaviour.
 */
package ie.dalmetix.core.model.choosestations;

final public class ChooseStations {
}
