/*
 * A spinner of Gender values, driven by static data-binding helpers. The list is filled through a
 * hint adapter that starts on the last item. The chosen item is read back as a Gender. An
 * inverse-binding listener is wired in, and a bound value is applied only when it differs from the
 * current row. Errors are painted in red onto the row on screen. The Observable callbacks have
 * empty bodies, so registered callbacks are never told of changes.
 */
package ie.dalmetix.base.view.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.databinding.adapters.AdapterViewBindingAdapter;
import androidx.databinding.Observable;
import androidx.databinding.InverseBindingListener;

import ui.spinner.HintArrayAdapter;
import ui.spinner.Gender;

import app.resources.LayoutIds;

import java.util.List;

public class AuthSpinner extends AppCompatSpinner implements Observable {
    public static final int DEFAULT_POSITION = 0;
    /**
     * Starts at DEFAULT_POSITION (0) and changes only through its setter, independent of the
     * spinner's real selection.
     */
    public Integer selectedTypePosition = Integer.valueOf(DEFAULT_POSITION);

    public static void setSpinnerItems(AuthSpinner spinner, List<Gender> items) {
        ArrayAdapter<Gender> adapter = new HintArrayAdapter(
                spinner.getContext(),
                LayoutIds.auth_spinner_item,
                items,
                0);
        adapter.setDropDownViewResource(LayoutIds.auth_spinner_dropdown_item);
        spinner.setAdapter(adapter);
        // Starts on the final item: three genders give position 2, while an empty list asks for
        // position -1.
        spinner.setSelection(items.size() - 1);
    }

    public static Gender getSelectedValue(AdapterView view) {
        return (Gender) view.getSelectedItem();
    }

    public static void setError(AuthSpinner spinner, String error) {
        TextView selectedView = (TextView) spinner.getSelectedView();
        // Nothing happens when no row is on screen or the error is null, so passing null does not
        // undo an earlier red error text.
        if (selectedView != null && error != null) {
            selectedView.setTextColor(Color.RED);
            selectedView.setText(error);
        }
    }

    public static void setAdapter(AdapterView view, Gender newSelectedValue, InverseBindingListener listener) {
        // A new listener replaces any earlier one on every binding pass, and it forwards selection
        // changes only to the inverse-binding listener.
        view.setOnItemSelectedListener(new AdapterViewBindingAdapter.OnItemSelectedComponentListener(null, null, listener));
        if (newSelectedValue != null) {
            ArrayAdapter adapter = (ArrayAdapter) view.getAdapter();
            // ArrayAdapter.getPosition returns -1 for a value that is not in the adapter.
            int position = adapter.getPosition(newSelectedValue);
            // Selecting the row already selected would report it again and rebind without end.
            if (position != view.getSelectedItemPosition()) view.setSelection(position);
        }
    }

    public void setSelectedTypePosition(Integer selectedTypePosition) {
        this.selectedTypePosition = selectedTypePosition;
    }

    public Integer getSelectedTypePosition() {
        return selectedTypePosition;
    }

    public AuthSpinner(Context context) {
        super(context, null);
    }

    public AuthSpinner(Context context, int mode) {
        super(context, mode);
    }

    public AuthSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AuthSpinner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public AuthSpinner(Context context, AttributeSet attrs, int defStyleAttr, int mode) {
        super(context, attrs, defStyleAttr, mode, null);
    }

    public AuthSpinner(Context context, AttributeSet attrs, int defStyleAttr, int mode, Resources.Theme popupTheme) {
        super(context, attrs, defStyleAttr, mode, popupTheme);
    }

    /**
     * Empty, so data binding can register callbacks here but none is ever stored or notified.
     */
    @Override
    public final void addOnPropertyChangedCallback(Observable.OnPropertyChangedCallback callback) {

    }

    @Override
    public final void removeOnPropertyChangedCallback(Observable.OnPropertyChangedCallback callback) {

    }
}
