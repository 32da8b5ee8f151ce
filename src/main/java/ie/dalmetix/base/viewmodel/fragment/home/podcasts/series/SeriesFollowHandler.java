package ie.dalmetix.base.viewmodel.fragment.home.podcasts.series;

import kotlin.Unit;

import ie.dalmetix.base.model.notification.BellavexNotification;
import ie.dalmetix.core.model.series.SeriesItem;
import ie.dalmetix.core.model.series.SeriesRepo;
import ie.dalmetix.core.model.user.BellavexUser;

import kotlin.jvm.functions.Function1;

import co.AuthManager;

/**
 * One class serves two callbacks, chosen by $r8$classId: 0 unfollows the series, any other value
 * follows it.
 */
public final class SeriesFollowHandler implements Function1 {
    public final int $r8$classId;
    public final SeriesItem f$0;
    public final SeriesDetailViewModel f$1;

    public SeriesFollowHandler(SeriesItem seriesItem, SeriesDetailViewModel seriesDetailViewModel, int i) {
        this.$r8$classId = i;
        this.f$0 = seriesItem;
        this.f$1 = seriesDetailViewModel;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        Object obj2;
        // Both branches set the local selected flag first, then push the signed-in user's
        // selections to the repo, then notify the view.
        switch (this.$r8$classId) {
            case 0:
                ((Boolean) obj).getClass();
                this.f$0.getSelected().setValue(Boolean.FALSE);
                SeriesRepo.INSTANCE.updateSelected((BellavexUser) AuthManager.INSTANCE.getUser());
                SeriesDetailViewModel seriesDetailViewModel = this.f$1;
                SeriesView seriesView = (SeriesView) seriesDetailViewModel.view;
                // The view may be detached by now, so the notification is skipped rather than
                // failing.
                if (seriesView != null) {
                    seriesView.showNotification(BellavexNotification.Companion.getUNFOLLOW_INFO());
                }
                obj2 = Unit.INSTANCE;
                break;
            // Every id other than 0 lands here, so a new id would silently act as follow.
            default:
                this.f$0.getSelected().setValue(Boolean.TRUE);
                SeriesRepo.INSTANCE.updateSelected((BellavexUser) AuthManager.INSTANCE.getUser());
                SeriesDetailViewModel seriesDetailViewModel2 = this.f$1;
                SeriesView seriesView2 = (SeriesView) seriesDetailViewModel2.view;
                if (seriesView2 != null) {
                    seriesView2.showNotification(BellavexNotification.Companion.getFOLLOW_SUCCESS());
                }
                obj2 = Unit.INSTANCE;
                break;
        }
        return obj2;
    }
}
