package app.analytics;

import java.util.Comparator;
import java.util.Map;

// Comparador para ordenar las entradas del mapa por valor asc.
public final class ValueAscComparator implements Comparator {
    public ValueAscComparator() {}

    @Override
    public final int compare(Object o1, Object o2) {
        Map.Entry entry1 = (Map.Entry) o1;
        Map.Entry entry2 = (Map.Entry) o2;
        // Ascending order by value. A null or non-Comparable value throws an exception instead of
        // being ordered.
        return ((Comparable) entry1.getValue()).compareTo((Comparable) entry2.getValue());
    }

    public ValueAscComparator(int i) {}
}
