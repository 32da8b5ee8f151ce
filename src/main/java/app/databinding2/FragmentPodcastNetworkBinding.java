/*
 * Abstract data binding for the podcast network fragment layout. It holds the header image, the
 * description, entitlement, header and per-month sections and the toolbar as fields, plus the
 * bound view model. Static bind and inflate methods resolve or inflate the layout through
 * ViewDataBinding and cast the result. The overloads without a component argument pass null down
 * to the deprecated ones, and a subclass supplies setViewModel.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ie.dalmetix.base.viewmodel.fragment.home.podcasts.publishers.MinoZaFragmentVM;
import app.resources.LayoutIds;

public abstract class FragmentPodcastNetworkBinding extends ViewDataBinding {

    public final ImageView imgHeader;
    public final LinearLayout lytDescription;
    public final RelativeLayout lytEntitlement;
    public final RelativeLayout lytHeader;
    public final RelativeLayout lytPerMonth;
    public final LinearLayout tlbMain;

    /**
     * Assigned through the subclass's setViewModel and returned as is by getViewModel.
     */
    public MinoZaFragmentVM viewModel;

    public FragmentPodcastNetworkBinding(DataBindingComponent dataBindingComponent, View view, ImageView imageView, LinearLayout linearLayout, RelativeLayout relativeLayout, RelativeLayout relativeLayout2, RelativeLayout relativeLayout3, LinearLayout linearLayout2) {
        // 5 is the number of local fields this binding can observe for changes.
        super(dataBindingComponent, view, 5);
        this.imgHeader = imageView;
        this.lytDescription = linearLayout;
        this.lytEntitlement = relativeLayout;
        this.lytHeader = relativeLayout2;
        this.lytPerMonth = relativeLayout3;
        this.tlbMain = linearLayout2;
    }

    /**
     * Binds an existing view hierarchy of this layout with a null component.
     */
    public static FragmentPodcastNetworkBinding bind(View view) {
        DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
        return bind(view, null);
    }

    /**
     * z is the attach-to-parent flag handed on to inflateInternal along with viewGroup.
     */
    public static FragmentPodcastNetworkBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
        return inflate(layoutInflater, viewGroup, z, null);
    }

    public final MinoZaFragmentVM getViewModel() {
        return viewModel;
    }

    @Deprecated
    public static FragmentPodcastNetworkBinding bind(View view, Object obj) {
        // Looks up or creates the binding for a root view of the fragment_podcast_network layout
        // and casts it to this type.
        return (FragmentPodcastNetworkBinding) ViewDataBinding.bind(obj, view, LayoutIds.fragment_podcast_network);
    }

    @Deprecated
    public static FragmentPodcastNetworkBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z, Object obj) {
        return (FragmentPodcastNetworkBinding) ViewDataBinding.inflateInternal(layoutInflater, LayoutIds.fragment_podcast_network, viewGroup, z, obj);
    }

    /**
     * Inflates with no parent and without attaching, through the overload below.
     */
    public static FragmentPodcastNetworkBinding inflate(LayoutInflater layoutInflater) {
        DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
        return inflate(layoutInflater, null);
    }

    @Deprecated
    public static FragmentPodcastNetworkBinding inflate(LayoutInflater layoutInflater, Object obj) {
        return (FragmentPodcastNetworkBinding) ViewDataBinding.inflateInternal(layoutInflater, LayoutIds.fragment_podcast_network, null, false, obj);
    }

    /**
     * Left to the subclass, which stores the model and updates the views from it.
     */
    public abstract void setViewModel(MinoZaFragmentVM minoZaFragmentVM);
}
