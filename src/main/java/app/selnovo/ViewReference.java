package app.selnovo;

import android.view.View;

import java.lang.ref.WeakReference;

/**
 * A weak reference to a view object.
 */
public class ViewReference extends WeakReference {
    /**
     * Holds the view weakly, so this reference alone never keeps it from being collected.
     */
    public ViewReference(View referent) {
        super(referent);
    }

    public ViewReference(Object referent) {
        super(referent);
    }
}
