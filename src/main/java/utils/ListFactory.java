package utils;

import java.util.ArrayList;

/**
 * Creates the mutable lists the database readers fill.
 */
public final class ListFactory {

    private ListFactory() {
    }

    public static <T> ArrayList<T> newList() {
        return new ArrayList<>();
    }
}
