/*
 * Binds the podcast series header to a SeriesDetailViewModel: a rounded logo, the title, a
 * description with a maximum line count, a read-more/read-less toggle, a follow label and icon,
 * and share, follow and read-more clicks. Seven LiveData fields of the model each own a dirty bit.
 * Their change callbacks and setViewModel only set bits and request a rebind. executeBindings then
 * snapshots and clears the bits, reads only the LiveData that the set bits need, re-registers
 * those observers, and updates only the views whose mask matches. The follow icon needs two
 * inputs: the following flag decides whether the paywall flag is consulted for the drawable, while
 * the paywall flag alone sets the icon tint.
 */
package app.databinding2;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.MutableLiveData;

import com.renvolia.framework.mvvvm.view.AimTextView;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.resources.BR;
import app.resources.ColorResources;
import app.resources.DrawableIds;
import app.resources.IdRes;
import app.resources.StringResourceIds;
import app.callback.ClickCallback;
import app.callback.ClickListenerAdapter;
import androidx.appcompat.content.res.AppCompatResources;
import ie.dalmetix.base.viewmodel.fragment.home.podcasts.series.SeriesDetailViewModel;
import app.ui4.ViewBindingsKt;

public class PodcastHeroBindingImpl extends PodcastHeroBinding implements ClickCallback {

    public final ClickListenerAdapter readMoreListener;

    public final ClickListenerAdapter shareListener;

    public final ClickListenerAdapter followListener;

    /**
     * Only the header layout is listed here; mapBindings puts it in slot 9.
     */
    public static final SparseIntArray sViewIds = new SparseIntArray();

    static {
        sViewIds.put(IdRes.lytHeader, 9);
    }

    public final AimTextView titleText;

    public final AimTextView descriptionText;

    public final AimTextView readMoreText;

    public final LinearLayout shareLayout;

    public final LinearLayout followLayout;

    public final AimTextView followText;

    public final ImageView followIcon;

    // Bits 0x1-0x40 track the view model's LiveData fields, 0x80 the view model and 0x100 a full rebind.
    public long dirtyFlags = -1L;

    public PodcastHeroBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Ten slots: 0 is the root, 1 the series image, 2 to 4 the title, description and
        // read-more texts, 5 the share layout, 6 the follow layout, 7 the follow text, 8 the
        // follow icon and 9 the header.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, sViewIds));
    }

    // Takes the views found in the layout, indexed as in sViewIds.
    private PodcastHeroBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (ImageView) bindings[1], (RelativeLayout) bindings[9]);
        // Clears the tag that mapBindings used to locate this view; the same is done for each
        // mapped view below.
        this.imgSeries.setTag(null);
        RelativeLayout rootLayout = (RelativeLayout) bindings[0];
        rootLayout.setTag(null);
        this.titleText = (AimTextView) bindings[2];
        this.titleText.setTag(null);
        this.descriptionText = (AimTextView) bindings[3];
        this.descriptionText.setTag(null);
        this.readMoreText = (AimTextView) bindings[4];
        this.readMoreText.setTag(null);
        this.shareLayout = (LinearLayout) bindings[5];
        this.shareLayout.setTag(null);
        this.followLayout = (LinearLayout) bindings[6];
        this.followLayout.setTag(null);
        this.followText = (AimTextView) bindings[7];
        this.followText.setTag(null);
        this.followIcon = (ImageView) bindings[8];
        this.followIcon.setTag(null);
        setRootTag(root);
        // Source ids 1, 2 and 3 are the ids _internalCallbackOnClick switches on for read more,
        // share and follow.
        readMoreListener = new ClickListenerAdapter(this, 1);
        shareListener = new ClickListenerAdapter(this, 2);
        followListener = new ClickListenerAdapter(this, 3);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Only 0x100 is set. Every mask in executeBindings includes 0x100, so the first pass
            // after construction fills every view and attaches all three click listeners.
            dirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // True while any bit set by a LiveData change, setViewModel or invalidateAll has not
            // yet been consumed by executeBindings.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        if (BR.viewModel == variableId) {
            setViewModel((SeriesDetailViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int sign) {
        // Case numbers are the local field ids passed to updateLiveDataRegistration. Each handler
        // ORs in the bit of the same position, from id 0 giving 0x1 up to id 6 giving 0x40.
        switch(localFieldId) {
            case 0:
                return onChangeViewModelSelectedFollowing((MutableLiveData) object, sign);
            case 1:
                return onChangeViewModelLogoUrl((MutableLiveData) object, sign);
            case 2:
                return onChangeViewModelHasPaywall((MutableLiveData) object, sign);
            case 3:
                return onChangeViewModelTitle((MutableLiveData) object, sign);
            case 4:
                return onChangeViewModelDescription((MutableLiveData) object, sign);
            case 5:
                return onChangeViewModelDescriptionLines((MutableLiveData) object, sign);
            case 6:
                return onChangeViewModelDescriptionExpanded((MutableLiveData) object, sign);
        }
        return false;
    }

    private boolean onChangeViewModelSelectedFollowing(MutableLiveData viewModelSelectedFollowing, int sign) {
        // Only a BR._all notification counts as a change. Any other property id returns false and
        // leaves dirtyFlags untouched; the six handlers below follow the same rule.
        if (sign == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelLogoUrl(MutableLiveData viewModelLogoUrl, int sign) {
        if (sign == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelHasPaywall(MutableLiveData viewModelHasPaywall, int sign) {
        if (sign == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelTitle(MutableLiveData viewModelTitle, int sign) {
        if (sign == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelDescription(MutableLiveData viewModelDescription, int sign) {
        if (sign == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelDescriptionLines(MutableLiveData viewModelDescriptionLines, int sign) {
        if (sign == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelDescriptionExpanded(MutableLiveData viewModelDescriptionExpanded, int sign) {
        if (sign == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void setViewModel(SeriesDetailViewModel viewModel) {
        // Setting 0x80 makes every LiveData group run on the next pass, since each mask contains
        // 0x80, and re-registers all observers against the new model. The click listeners stay
        // attached because 0x100 is not set.
        this.mViewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x80L;
        }
        // Tells observers of this binding that its viewModel property changed before the rebind is
        // scheduled.
        notifyPropertyChanged(BR.viewModel);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Takes the snapshot and resets the flags under the lock, so a change that arrives
            // mid-pass marks bits for the next pass instead of being cleared unseen.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        SeriesDetailViewModel viewModel = this.mViewModel;
        boolean following;
        Boolean hasPaywallValue;
        int followIconTint;
        String readMoreLabel;
        String description;
        String title;
        MutableLiveData hasPaywall;
        String logoUrl;
        String followLabel;
        int descriptionMaxLines;
        // 0x1ff covers all seven LiveData bits, the model bit and the full-rebind bit. Locals left
        // null or zero when a group is skipped are never written to a view, because each write
        // below is guarded by the same mask as its read.
        if ((dirtyFlags & 0x1ffL) != 0L) {
            // 0x185 groups following, paywall, model and full rebind, which are the inputs of the
            // follow icon drawable. The following flag is therefore read here even when only the
            // paywall bit changed.
            if ((dirtyFlags & 0x185L) != 0L) {
                MutableLiveData selectedFollowing = viewModel != null ? viewModel.isFollowing() : null;
                updateLiveDataRegistration(0, selectedFollowing);
                // A null model or a null value unboxes to false, so the header then shows the
                // follow label and the subscribe icon.
                following = safeUnbox(selectedFollowing != null ? (Boolean) selectedFollowing.getValue() : null);
                if ((dirtyFlags & 0x181L) != 0L) {
                    dirtyFlags |= following ? 0x400L : 0x200L;
                }
                if ((dirtyFlags & 0x185L) != 0L) {
                    // 0x1000 marks the following state and makes the block further down consult
                    // the paywall flag to choose the drawable.
                    dirtyFlags |= following ? 0x1000L : 0x800L;
                }
                if ((dirtyFlags & 0x181L) != 0L) {
                    // The label uses misc_following when following and misc_follow otherwise, both
                    // read from followText's resources.
                    followLabel = following ? followText.getResources().getString(StringResourceIds.misc_following) : followText.getResources().getString(StringResourceIds.misc_follow);
                } else {
                    followLabel = null;
                }
            } else {
                followLabel = null;
                following = false;
            }
            if ((dirtyFlags & 0x182L) != 0L) {
                MutableLiveData viewModelLogoUrl = viewModel != null ? viewModel.getLogoUrl() : null;
                updateLiveDataRegistration(1, viewModelLogoUrl);
                logoUrl = viewModelLogoUrl != null ? (String) viewModelLogoUrl.getValue() : null;
            } else {
                logoUrl = null;
            }
            if ((dirtyFlags & 0x184L) != 0L) {
                hasPaywall = viewModel != null ? viewModel.getHasPaywall() : null;
                updateLiveDataRegistration(2, hasPaywall);
                hasPaywallValue = hasPaywall != null ? (Boolean) hasPaywall.getValue() : null;
                boolean paywall = safeUnbox(hasPaywallValue);
                if ((dirtyFlags & 0x1000L) != 0L) {
                    dirtyFlags |= paywall ? 0x4000L : 0x2000L;
                }
                if ((dirtyFlags & 0x184L) != 0L) {
                    dirtyFlags |= paywall ? 0x10000L : 0x8000L;
                }
                // The tint depends only on the paywall flag: shuffle_premium when it is true,
                // shuffle_white otherwise.
                followIconTint = paywall ? getColorFromResource(followIcon, ColorResources.shuffle_premium) : getColorFromResource(followIcon, ColorResources.shuffle_white);
            } else {
                hasPaywall = null;
                hasPaywallValue = null;
                followIconTint = 0;
            }
            if ((dirtyFlags & 0x188L) != 0L) {
                MutableLiveData viewModelTitle = viewModel != null ? viewModel.getTitle() : null;
                updateLiveDataRegistration(3, viewModelTitle);
                title = viewModelTitle != null ? (String) viewModelTitle.getValue() : null;
            } else {
                title = null;
            }
            if ((dirtyFlags & 0x190L) != 0L) {
                MutableLiveData viewModelDescription = viewModel != null ? viewModel.getDescription() : null;
                updateLiveDataRegistration(4, viewModelDescription);
                description = viewModelDescription != null ? (String) viewModelDescription.getValue() : null;
            } else {
                description = null;
            }
            if ((dirtyFlags & 0x1a0L) != 0L) {
                MutableLiveData viewModelDescriptionLines = viewModel != null ? viewModel.getDescriptionLines() : null;
                updateLiveDataRegistration(5, viewModelDescriptionLines);
                // A null lines value unboxes to 0, which setMaxLines receives as is.
                descriptionMaxLines = safeUnbox(viewModelDescriptionLines != null ? (Integer) viewModelDescriptionLines.getValue() : null);
            } else {
                descriptionMaxLines = 0;
            }
            if ((dirtyFlags & 0x1c0L) != 0L) {
                MutableLiveData viewModelDescriptionExpanded = viewModel != null ? viewModel.getDescriptionExpanded() : null;
                updateLiveDataRegistration(6, viewModelDescriptionExpanded);
                boolean expanded = safeUnbox(viewModelDescriptionExpanded != null ? (Boolean) viewModelDescriptionExpanded.getValue() : null);
                // The expanded flag picks misc_read_less when true and misc_read_more when false.
                // It does not change maxLines, which comes from its own LiveData.
                dirtyFlags |= expanded ? 0x40000L : 0x20000L;
                readMoreLabel = expanded ?
                        readMoreText.getResources().getString(StringResourceIds.misc_read_less) :
                        readMoreText.getResources().getString(StringResourceIds.misc_read_more);
            } else {
                readMoreLabel = null;
            }
        } else {
            followLabel = null;
            logoUrl = null;
            hasPaywall = null;
            title = null;
            description = null;
            readMoreLabel = null;
            hasPaywallValue = null;
            descriptionMaxLines = 0;
            following = false;
            followIconTint = 0;
        }
        Drawable followingDrawable;
        // Runs only while following. Example: only 0x1 changed and following is true, so the 0x184
        // block was skipped; hasPaywall is fetched here from the model, observed again as field 2
        // and read. A true value gives premium_follow and a false value gives ic_following_white.
        if ((dirtyFlags & 0x1000L) != 0L) {
            if (viewModel != null) {
                hasPaywall = viewModel.getHasPaywall();
            }
            updateLiveDataRegistration(2, hasPaywall);
            // With no model, hasPaywall stays null and this falls back to hasPaywallValue, which
            // is then also null and unboxes to false.
            boolean paywall = safeUnbox(hasPaywall != null ? (Boolean) hasPaywall.getValue() : hasPaywallValue);
            if ((dirtyFlags & 0x1000L) != 0L) {
                dirtyFlags |= paywall ? 0x4000L : 0x2000L;
            }
            if ((dirtyFlags & 0x184L) != 0L) {
                dirtyFlags |= paywall ? 0x10000L : 0x8000L;
            }
            followingDrawable = paywall ? AppCompatResources.getDrawable(followIcon.getContext(), DrawableIds.premium_follow) :
                    AppCompatResources.getDrawable(followIcon.getContext(), DrawableIds.ic_following_white);
        } else {
            followingDrawable = null;
        }
        Drawable followDrawable = null;
        if ((dirtyFlags & 0x185L) != 0L) {
            // When not following, the icon is ic_podcast_subscribe whatever the paywall flag is;
            // when following, it is the paywall-dependent drawable chosen above.
            followDrawable = following ? followingDrawable : AppCompatResources.getDrawable(followIcon.getContext(), DrawableIds.ic_podcast_subscribe);
        }
        if ((dirtyFlags & 0x182L) != 0) {
            ViewBindingsKt.setRoundedImage(this.imgSeries, logoUrl);
        }
        // Example: a title-only change sets 0x8, which matches only 0x1ff and 0x188. Only
        // titleText is rewritten, and the logo, description and follow views keep their previous
        // contents.
        if ((dirtyFlags & 0x188L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, title);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {
            // maxLines and the description text come from separate LiveData, so a lines change
            // (0x20) resets maxLines without touching the text.
            this.descriptionText.setMaxLines(descriptionMaxLines);
        }
        if ((dirtyFlags & 0x190L) != 0) {
            TextViewBindingAdapter.setText(this.descriptionText, description);
        }
        if ((dirtyFlags & 0x1c0L) != 0) {
            TextViewBindingAdapter.setText(this.readMoreText, readMoreLabel);
        }
        // Click listeners are attached only on a full rebind. They read this.mViewModel at click time, so a
        // later model change does not need to reattach them.
        if ((dirtyFlags & 0x100L) != 0) {
            this.readMoreText.setOnClickListener(readMoreListener);
            this.shareLayout.setOnClickListener(shareListener);
            this.followLayout.setOnClickListener(followListener);
        }
        if ((dirtyFlags & 0x181L) != 0) {
            TextViewBindingAdapter.setText(this.followText, followLabel);
        }
        if ((dirtyFlags & 0x185L) != 0) {
            this.followIcon.setImageDrawable(followDrawable);
        }
        if ((dirtyFlags & 0x184L) != 0) {
            // The tint is reapplied only for paywall, model or full-rebind changes. A change to
            // following alone swaps the drawable but keeps the current tint.
            ViewBindingsKt.setImageTint(this.followIcon, followIconTint);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // Id 1 is read more, 2 is share and 3 is follow. Any other id is ignored, and a click with
        // no model set does nothing.
        switch(sourceId) {
            case 1:
                {
                    SeriesDetailViewModel viewModel = this.mViewModel;
                    if (viewModel != null) {
                        viewModel.readMore();
                    }
                    break;
                }
            case 2:
                {
                    SeriesDetailViewModel viewModel = this.mViewModel;
                    if (viewModel != null) {
                        viewModel.share();
                    }
                    break;
                }
            case 3:
                {
                    SeriesDetailViewModel viewModel = this.mViewModel;
                    if (viewModel != null) {
                        viewModel.follow();
                    }
                    break;
                }
        }
    }
}
