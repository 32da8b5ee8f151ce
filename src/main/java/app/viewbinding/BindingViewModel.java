/*
 * init casts the inherited view to BindingTarget and, when it is non-null, binds this model to it.
 */
package app.viewbinding;

import app.base3.BaseViewModel;

public final class BindingViewModel extends BaseViewModel {

    public final void init() {
        final BindingTarget target = (BindingTarget) view;
        if (target != null)
            target.bindData(this);
    }
}
