package autofill;

import android.view.autofill.AutofillId;

/**
 * Wraps an AutofillId behind an Object-typed field.
 */
public final class AutofillIdCompat
{
    public final Object wrapped;

    public AutofillIdCompat(final AutofillId id) {
        this.wrapped = id;
    }

    public static AutofillIdCompat toAutofillIdCompat(final AutofillId autofillId) {
        return new AutofillIdCompat(autofillId);
    }

    /**
     * Converts the stored object back through a_2.i.
     */
    public final AutofillId toAutofillId() {
        return androidx.compose.ui.graphics.colorspace.a_2.i(this.wrapped);
    }
}
