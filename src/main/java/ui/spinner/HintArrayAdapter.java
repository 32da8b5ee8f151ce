/*
 * Adapts a list of Gender entries for a spinner while hiding the last entry from the count, so an
 * entry placed at the end can serve as a hint.
 */
package ui.spinner;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

public class HintArrayAdapter extends ArrayAdapter<Gender> {

    public HintArrayAdapter(final Context context, final int resource, final List<Gender> itemsList) {
        super(context, resource, itemsList);
    }

    @Override
    public final int getCount() {
        // This makes sure the last item is not displayed in the list view
        return super.getCount() - 1;
    }

    @Override
    public final Gender getItem(final int position) {
        return super.getItem(position);
    }

    @Override
    public final long getItemId(final int position) {
        return super.getItemId(position);
    }

    /**
     * Takes a raw list and an extra int that is not used; both constructors build the same
     * adapter.
     */
    public HintArrayAdapter(final Context context, final int resource, final List itemsList, final int ignored) {
        super(context, resource, itemsList);
    }
}
