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
     * Converts the stored object back to the platform AutofillId it wraps.
     */
    public final AutofillId toAutofillId() {
        return (AutofillId) this.wrapped;
    }
}
