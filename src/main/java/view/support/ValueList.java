package view.support;

import java.util.ArrayList;

/**
 * Holds an untyped list of values; callers cast each element themselves.
 */
public final class ValueList {
    public final ArrayList values = new ArrayList();
}
