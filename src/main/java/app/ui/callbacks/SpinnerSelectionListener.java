/*
 * Implements both AdapterView selection callbacks, and neither handles the selection because each
 * throws as soon as it is called.
 */
package app.ui.callbacks;

import android.view.View;
import android.widget.AdapterView;

public final class SpinnerSelectionListener implements AdapterView.OnItemSelectedListener {

    // always throws a NullPointerException
    @Override
    public final void onItemSelected(final AdapterView<?> parent,
                               View view,
                               int position, long id) {
        throw null;
    }

    // always throws a NullPointerException
    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
        throw null;
    }

}
