/*
 * Holds the views of the podcast subscription dialog layout, from the subscribe button and header
 * frame to the title texts, along with the SubscribeViewModel that drives them. The constructor
 * stores eight views handed in by the caller. The static bind and inflate methods create or attach
 * to a fragment_podcast_subscription_dialog view through ViewDataBinding and cast the result to
 * this type. The overloads without a component parameter forward to the deprecated ones with a
 * null binding component, and subclasses implement setViewModel.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.resources.LayoutIds;
import app.subscribe.SubscribeViewModel;

public abstract class PodcastSubscriptionBinding extends ViewDataBinding {

    public final Button btnSubscribe;
    public final FrameLayout imgHeader;
    public final RelativeLayout lytPerMonth;
    public final LinearLayout lytSubscriptionTypes;
    public final LinearLayout rootContainer;
    public final TextView txtFreeListens;
    public final TextView txtSubTitle;
    public final TextView txtTitle;
    /**
     * Returned by getViewModel; this abstract class never assigns it, so it stays null until a
     * subclass sets it.
     */
    public SubscribeViewModel viewModel;

    public PodcastSubscriptionBinding(DataBindingComponent bindingComponent, View view, Button btnSubscribe, FrameLayout imgHeader,
                                      RelativeLayout lytPerMonth, LinearLayout lytSubscriptionTypes, LinearLayout rootContainer, TextView txtFreeListens,
                                      TextView txtSubTitle, TextView txtTitle) {
        // Eight is the number of observable local fields the base class tracks for this layout's
        // expressions.
        super(bindingComponent, view, 8);
        this.btnSubscribe = btnSubscribe;
        this.imgHeader = imgHeader;
        this.lytPerMonth = lytPerMonth;
        this.lytSubscriptionTypes = lytSubscriptionTypes;
        this.rootContainer = rootContainer;
        this.txtFreeListens = txtFreeListens;
        this.txtSubTitle = txtSubTitle;
        this.txtTitle = txtTitle;
    }

    /**
     * Attaches to a view that was already inflated from the dialog layout, using a null component.
     */
    public static PodcastSubscriptionBinding bind(View view) {
        DataBindingComponent component = DataBindingUtil.getDefaultComponent();
        return bind(view, null);
    }

    /**
     * Passing attachToRoot as true adds the inflated dialog to root right away.
     */
    public static PodcastSubscriptionBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        DataBindingComponent component = DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    public final SubscribeViewModel getViewModel() {
        return viewModel;
    }

    @Deprecated
    public static PodcastSubscriptionBinding bind(View view, Object bindingComponent) {
        return (PodcastSubscriptionBinding) ViewDataBinding.bind(bindingComponent, view, LayoutIds.fragment_podcast_subscription_dialog);
    }

    public abstract void setViewModel(SubscribeViewModel viewModel);

    @Deprecated
    public static PodcastSubscriptionBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return (PodcastSubscriptionBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.fragment_podcast_subscription_dialog, root, attachToRoot, bindingComponent);
    }

    /**
     * Inflates with a null root and attachToRoot false, so the caller must add the returned root
     * view itself.
     */
    public static PodcastSubscriptionBinding inflate(LayoutInflater inflater) {
        DataBindingComponent component = DataBindingUtil.getDefaultComponent();
        return inflate(inflater, null);
    }

    @Deprecated
    public static PodcastSubscriptionBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        return (PodcastSubscriptionBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.fragment_podcast_subscription_dialog, null, false, bindingComponent);
    }
}
