package app.analytics;

import java.util.Comparator;
import java.util.Map;

// Comparador para ordenar las entradas del mapa por valor desc.
public final class ValueDescComparator implements Comparator {
    public ValueDescComparator() {}

    @Override
    public final int compare(Object o1, Object o2) {
        // The arguments are swapped to give descending order. Values must be mutually Comparable
        // and non-null.
        return ((Comparable) ((Map.Entry) o2).getValue()).compareTo(((Map.Entry) o1).getValue());
    }

    public ValueDescComparator(int i) {}
}
