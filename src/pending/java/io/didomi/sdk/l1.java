/*
 * View binding for a layout rooted in a FrameLayout, which must contain a RecyclerView with id
 * list_ctv_vendor, exposed as b_4. Inflation works the same way as in I1: inflate detached, attach
 * to the parent only if z is true, then bind. Binding looks up the child by id and throws a
 * NullPointerException naming the missing resource if it is absent.
 */
package io.didomi.sdk;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class l1 implements ViewBinding {
    public final RecyclerView b_4;
    private final FrameLayout a;

    private l1(FrameLayout rootView, RecyclerView vendorsList) {
        this.a = rootView;
        this.b_4 = vendorsList;
    }

    @Override // androidx.viewbinding.ViewBinding
    public FrameLayout getRoot() {
        return this.a;
    }

    public static l1 a(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.didomi_fragment_tv_vendors, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return a(inflate);
    }

    public static l1 a(View view) {
        int i = R.id.list_ctv_vendor;
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, i);
        if (recyclerView != null) {
            // The cast throws ClassCastException if the root view is not a FrameLayout.
            return new l1((FrameLayout) view, recyclerView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
