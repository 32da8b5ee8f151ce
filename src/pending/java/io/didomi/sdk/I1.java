/*
 * View binding for the purpose divider layout that holds only its root view. The inflating factory
 * always inflates the view detached and adds it to the parent only when z is true. The View
 * factory rejects null with a NullPointerException whose message is "rootView".
 */
package io.didomi.sdk;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

public final class I1 implements ViewBinding {
    private final View a;

    private I1(View rootView) {
        this.a = rootView;
    }

    @Override // androidx.viewbinding.ViewBinding
    public View getRoot() {
        return this.a;
    }

    public static I1 a(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.didomi_holder_tv_purpose_divider, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return a(inflate);
    }

    public static I1 a(View view) {
        if (view != null) {
            return new I1(view);
        }
        throw new NullPointerException("rootView");
    }
}
