/*
 * Looks up, from inside a composition, the ViewModelStoreOwner attached to the view tree of the
 * current Android View.
 */
package app.ui6;

import android.view.View;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.a0;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.ViewTreeViewModelStoreOwner;

public abstract class ViewTreeViewModels {
    public static final ViewModelStoreOwner findViewTreeViewModelStoreOwner(Composer composer, int changed) {
        int composeMarker = a0.a_7;
        // The View comes from the LocalView composition local; ViewTreeViewModelStoreOwner.get
        // returns null when neither that view nor any ancestor has an owner set.
        return ViewTreeViewModelStoreOwner.get((View) composer.consume(AndroidCompositionLocals_androidKt.getLocalView()));
    }
}
