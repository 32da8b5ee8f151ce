/*
 * Adapts an int-position OnItemSelectedListener onto a spinner's AdapterView selection callback.
 */
package rs;

import android.view.View;
import android.widget.AdapterView;

import com.renvolia.framework.mvvvm.view.AIMSpinner;

/**
 * Binding adapter for a spinner's item selection; null removes the listener.
 */
public final class SpinnerBindingAdapters {

    private SpinnerBindingAdapters() {
    }

    public static void setOnItemSelectedListener(final AIMSpinner spinner, final OnItemSelectedListener listener) {
        // Returns before wrapping, since the wrapper would call into the null listener on every
        // selection.
        if (listener == null) {
            spinner.setOnItemSelectedListener(null);
            return;
        }
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(final AdapterView<?> parent, final View view, final int position, final long id) {
                // Only the position is passed on; parent, view and row id are dropped.
                listener.onItemSelected(position);
            }

            // Clearing the selection tells the listener nothing.
            @Override
            public void onNothingSelected(final AdapterView<?> parent) {
            }
        });
    }
}
