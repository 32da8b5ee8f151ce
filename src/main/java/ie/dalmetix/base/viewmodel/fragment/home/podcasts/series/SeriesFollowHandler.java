/*
 * Callback that, when invoked, records the follow state on one series item, asks the series
 * repository to update the current user's selection, and shows a notice on the owning view model's
 * view if one is attached. The branch is fixed at construction by mode, so one instance always
 * performs the same action each time it runs.
 */
package ie.dalmetix.base.viewmodel.fragment.home.podcasts.series;

import kotlin.Unit;

import ie.dalmetix.base.model.notification.BellavexNotification;
import ie.dalmetix.core.model.series.SeriesItem;
import ie.dalmetix.core.model.series.SeriesRepo;
import ie.dalmetix.core.model.user.BellavexUser;

import kotlin.jvm.functions.Function1;

import co.AuthManager;

/**
 * One class serves two callbacks, chosen by mode: 0 unfollows the series, any other value
 * follows it.
 */
public final class SeriesFollowHandler implements Function1 {
    /**
     * Read on every invoke, and only the value 0 selects the unfollow branch; for example, 1 and
     * -1 both follow.
     */
    public final int mode;
    public final SeriesItem item;
    public final SeriesDetailViewModel owner;

    public SeriesFollowHandler(SeriesItem seriesItem, SeriesDetailViewModel seriesDetailViewModel, int mode) {
        this.mode = mode;
        this.item = seriesItem;
        this.owner = seriesDetailViewModel;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object success) {
        Object result;
        switch (this.mode) {
            case 0:
                ((Boolean) success).getClass();
                this.item.getSelected().setValue(Boolean.FALSE);
                SeriesRepo.INSTANCE.updateSelected((BellavexUser) AuthManager.INSTANCE.getUser());
                // The owner's view may be null when no view is attached; the state and repository
                // still change, but no notice appears.
                SeriesView seriesView = (SeriesView) this.owner.view;
                if (seriesView != null) {
                    seriesView.showNotification(BellavexNotification.Companion.getUNFOLLOW_INFO());
                }
                result = Unit.INSTANCE;
                break;
            default:
                this.item.getSelected().setValue(Boolean.TRUE);
                SeriesRepo.INSTANCE.updateSelected((BellavexUser) AuthManager.INSTANCE.getUser());
                SeriesView seriesView2 = (SeriesView) this.owner.view;
                if (seriesView2 != null) {
                    seriesView2.showNotification(BellavexNotification.Companion.getFOLLOW_SUCCESS());
                }
                // Function1 must return an object, so both branches return Kotlin's Unit.
                result = Unit.INSTANCE;
                break;
        }
        return result;
    }
}
