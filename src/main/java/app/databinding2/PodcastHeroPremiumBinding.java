/*
 * Declares the typed binding for the premium podcast hero layout. It holds final references to
 * five views and a SubscriptionViewModel slot filled by a subclass. The inflate overloads all end
 * in ViewDataBinding.inflateInternal with LayoutIds.podcast_hero_premium. The bind overloads end
 * in ViewDataBinding.bind with that id, and each result is cast back to this type.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.home.viewmodel.SubscriptionViewModel;
import app.resources.LayoutIds;

import com.renvolia.framework.mvvvm.view.AimTextView;

public abstract class PodcastHeroPremiumBinding extends ViewDataBinding {

    /**
     * Typed as a RelativeLayout, so only RelativeLayout members are reachable through this field.
     */
    public final RelativeLayout imgSeries;

    public final LinearLayout lytDescription;

    public final RelativeLayout lytHeader;

    public final AimTextView premiumTitle;

    public final TextView txtPricing;

    /**
     * Holds the value last stored by a subclass's setViewModel, or null if none was stored yet.
     */
    public SubscriptionViewModel viewModel;

    public PodcastHeroPremiumBinding(DataBindingComponent _bindingComponent, View root_,
            RelativeLayout imgSeries, LinearLayout lytDescription, RelativeLayout lytHeader,
            AimTextView premiumTitle, TextView txtPricing) {
        // The third argument is the count of observable local fields the base class tracks for
        // this layout, here 7.
        super(_bindingComponent, root_, 7);
        this.imgSeries = imgSeries;
        this.lytDescription = lytDescription;
        this.lytHeader = lytHeader;
        this.premiumTitle = premiumTitle;
        this.txtPricing = txtPricing;
    }

    /**
     * getViewModel reads viewModel, so an implementation must assign that field for the getter to
     * return the new value.
     */
    public abstract void setViewModel(SubscriptionViewModel viewModel);

    public final SubscriptionViewModel getViewModel() {
        return viewModel;
    }

    public static PodcastHeroPremiumBinding inflate(LayoutInflater inflater, ViewGroup root,
            boolean attachToRoot) {
        // Touches the shared binder mapper; no default component is passed on.
        DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
        // Forwards to the four-argument overload with a null component argument.
        return inflate(inflater, root, attachToRoot, null);
    }

    public static PodcastHeroPremiumBinding inflate(LayoutInflater inflater) {
        // Touches the shared binder mapper; no default component is passed on.
        DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
        // Becomes inflate(inflater, (Object) null): no parent, attachToRoot false, so the root
        // view is returned unattached.
        return inflate(inflater, null);
    }

    @Deprecated
    public static PodcastHeroPremiumBinding inflate(LayoutInflater inflater, ViewGroup root,
            boolean attachToRoot, Object component) {
        // If the mapper builds a different binding type for LayoutIds.podcast_hero_premium, this
        // cast throws ClassCastException.
        return (PodcastHeroPremiumBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.podcast_hero_premium, root, attachToRoot, component);
    }

    @Deprecated
    public static PodcastHeroPremiumBinding inflate(LayoutInflater inflater, Object component) {
        return (PodcastHeroPremiumBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.podcast_hero_premium, null, false, component);
    }

    public static PodcastHeroPremiumBinding bind(View view) {
        // Touches the shared binder mapper; no default component is passed on.
        DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
        // Resolves to bind(view, (Object) null) and binds the given view tree instead of inflating
        // a new one.
        return bind(view, null);
    }

    @Deprecated
    public static PodcastHeroPremiumBinding bind(View view, Object component) {
        // The layout id tells the mapper which binding class to build for the given view.
        return (PodcastHeroPremiumBinding)ViewDataBinding.bind(component, view, LayoutIds.podcast_hero_premium);
    }
}
