/*
 * Runs after a follow or unfollow action on a series. It sets the item's selected flag to match
 * the mode and has SeriesRepo update the selection for the current user. It then shows the
 * matching notification on the owner's view.
 */
package app.podcast.detail;

import kotlin.Unit;

import ie.dalmetix.base.model.notification.BellavexNotification;
import ie.dalmetix.core.model.series.SeriesItem;
import ie.dalmetix.core.model.series.SeriesRepo;
import ie.dalmetix.core.model.user.BellavexUser;

import co.AuthManager;

import kotlin.jvm.functions.Function1;

public final class FollowToggleCallback implements Function1<Boolean, Unit> {

    // 0 unfollows the series, any other value follows it
    public final int mode;
    public final SeriesItem item;
    /**
     * Its view field may be null, and the notification is then skipped.
     */
    public final PodcastPlaylistViewModel owner;

    public FollowToggleCallback(SeriesItem item, PodcastPlaylistViewModel owner, int mode) {
        this.mode = mode;
        this.item = item;
        this.owner = owner;

    }

    @Override
    public final Unit invoke(Boolean success) {
        switch (this.mode) {
            case 0: {
                item.getSelected().setValue(false);
                // The current user is cast to BellavexUser; a user of another type fails here with
                // ClassCastException.
                SeriesRepo.INSTANCE.updateSelected((BellavexUser) AuthManager.INSTANCE.getUser());
                // The view is cast to SeriesDetailView, so a view of another type fails here with
                // ClassCastException.
                SeriesDetailView view = (SeriesDetailView) owner.view;
                if (view != null) {
                    view.showNotification(BellavexNotification.Companion.getUNFOLLOW_INFO());
                }
                return Unit.INSTANCE;
            }
            default: {
                item.getSelected().setValue(true);
                SeriesRepo.INSTANCE.updateSelected((BellavexUser) AuthManager.INSTANCE.getUser());
                SeriesDetailView view = (SeriesDetailView) owner.view;
                if (view != null) {
                    view.showNotification(BellavexNotification.Companion.getFOLLOW_SUCCESS());
                }
                return Unit.INSTANCE;
            }
        }
    }
}
