package collections;

import java.util.ArrayList;

/**
 * Makes the empty lists the SDK's database readers fill.
 */
public final class ListFactory {

    private ListFactory() {
    }

    public static <T> ArrayList<T> newList() {
        return new ArrayList<>();
    }
}
