/*
 * Zero-argument function over a list whose result depends on kind. Kinds 0 to 2 return the list
 * size as an Integer; any other kind returns the classifier of the first element.
 */
package ie.dalmetix.base.view.activity.home.library;

import java.util.List;

import reflect.ClassifiedItem;

public final class LibraryListFunction implements functions.ComposeNodeFactory {
    // Selects which of the shared lambda bodies runs
    public final int kind;
    public final List items;

    public LibraryListFunction(List list, int i) {
        this.kind = i;
        this.items = list;
    }

    @Override
    public final Object invoke() {
        switch(this.kind) {
            case 0:
                return Integer.valueOf(this.items.size());
            case 1:
                return Integer.valueOf(this.items.size());
            case 2:
                return Integer.valueOf(this.items.size());
            case 3:
                // Requires a non-empty list whose first element is a ClassifiedItem. An empty list
                // throws from get(0), and an element of another type fails the cast.
                return ((ClassifiedItem)this.items.get(0)).getClassifier();
            default:
                return ((ClassifiedItem)this.items.get(0)).getClassifier();
        }
    }
}
