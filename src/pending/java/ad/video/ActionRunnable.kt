/*
 * Packs many unrelated deferred actions into one Runnable. It stores an element and an index, and
 * run picks a branch by the index, casts the element to the type that branch needs and does that
 * branch's work. The secondary constructor fixes the index at 24, so running it throws the stored
 * violation. Several branches guard against repeated runs or missing state, such as the released
 * flag, the null surface check and the null drag helper check.
 */
package ad.video

import android.os.HandlerThread
import androidx.appcompat.widget.AppCompatImageButton
import androidx.fragment.app.strictmode.Violation
import androidx.mediarouter.media.a0
import androidx.window.layout.t_2
import app.fragment.FragmentViewBindingDelegate
import app.fragment.ViewBindingDelegate
import app.home.viewmodel.NowPlayingViewModel
import app.item.detail.ItemDetailVM
import app.item.detail.PodcastDetailVM
import release.ReleaseHolder
import ie.dalmetix.core.model.schedules.ScheduleRepo
import surface.PointSetTypeToken
import io.didomi.sdk.B4
import io.didomi.sdk.J9
import io.didomi.sdk.X8
import io.didomi.sdk.h5_2
import io.didomi.sdk.m1_2
import io.didomi.sdk.preferences.ctv.TVPreferencesDialogActivity
import queue.PendingTask
import queue.PreferenceWriter
import core.CoreState
import analytics.core.AnalyticsManager
import com.ad.core.companion.AdCompanionView
import com.ad.core.video.a_2
import com.google.android.exoplayer2.z2_2
import com.google.android.material.sidesheet.SideSheetBehavior
import com.renvolia.framework.player.h_2
import refresh.Refresher
import layout.LayoutConsumer
import cancellation.Canceller
import sheet.SheetSettler
import signup.AlmostDoneViewModel

// Runs one of several deferred actions on the given element, chosen by index.
class ActionRunnable(element: Any, index: Int): Runnable {
    /**
     * Typed as Any, so each branch of run casts it; an element of the wrong type for its index
     * fails there with ClassCastException.
     */
    val element: Any
    val index: Int

    init {
        this.element = element
        this.index = index
    }

    // Rethrows the given strict mode violation when run.
    constructor(tag: String, violation: Violation) : this(violation, 24)

    override fun run() {
        // Indices 0 through 28 have their own branches; any other value, such as 29 or -1, falls
        // through to the side sheet branch.
        when(index){
            0 -> {
                a_2.a(this.element as a_2)
            }
            1 -> {
                (this.element as com.google.firebase.installations.a_2).a(false)
            }
            2 -> {
                (this.element as androidx.mediarouter.media.b).n = -1
            }
            3 -> {
                (this.element as a0).b()
            }
            4 -> {
                val holder = this.element as ReleaseHolder
                // The released flag makes this branch act at most once per holder. It releases the
                // stored value, leaves the owner's pending collection, then marks itself done.
                if (!holder.released) {
                    holder.releasable?.release(holder.value)
                    holder.owner.pending.remove(holder)
                    holder.released = true
                }
            }
            5 -> {
                (this.element as com.google.android.exoplayer2.drm.a_2).release(null)
            }
            6 -> {
                (this.element as Refresher).refresh()
            }
            7 -> {
                val analytics = this.element as AnalyticsManager
                // Marks the initial collection done, then discards the queued events.
                analytics.initialCollectDone.set(true)
                analytics.eventList.clear()
            }
            8 -> {
                val ptt = this.element as PointSetTypeToken
                val surface = ptt.surface
                // Listeners are told about the surface while it is still unreleased. With no
                // surface they are skipped, but any surface texture is still released.
                if (surface != null) {
                    for (listener in ptt.listeners) {
                        (listener as z2_2).onVideoSurfaceDestroyed(surface)
                    }
                }
                ptt.surfaceTexture?.release()
                surface?.release()
                // Clearing both fields after release means a second run finds null and releases
                // nothing again.
                ptt.surfaceTexture = null
                ptt.surface = null
            }
            9 -> {
                B4.v(this.element as B4)
            }
            10 -> {
                J9.d.b(this.element as J9)
            }
            11 -> {
                X8.v(this.element as AppCompatImageButton)
            }
            12 -> {
                X8.w(this.element as m1_2)
            }
            13 -> {
                h5_2.w(this.element as h5_2)
            }
            14 -> {
                TVPreferencesDialogActivity.Q(this.element as TVPreferencesDialogActivity)
            }
            15 -> {
                val value = this.element as PreferenceWriter
                // Holding the lock on values keeps the list from changing while it is joined. For
                // example, entries a and b with separator ; are stored as a;b;, and commit writes
                // synchronously.
                synchronized(value.values){
                    val editor = value.preferences.edit()
                    val builder = StringBuilder()
                    // Every entry is followed by the separator, including the last one.
                    for (entry in value.values) {
                        builder.append(entry)
                        builder.append(value.separator)
                    }
                    editor.putString(value.key, builder.toString()).commit()
                }
            }
            16 -> {
                val task = this.element as PendingTask
                task.intent.action
                task.completion.trySetResult(null)
            }
            17 -> {
                (this.element as LayoutConsumer).accept(t_2(emptyList()))
            }
            18 -> {
                CoreState.reset(this.element as CoreState)
            }
            19 -> {
                AlmostDoneViewModel.completeSignUp(this.element as AlmostDoneViewModel)
            }
            20 -> {
                val vm = this.element as NowPlayingViewModel
                vm.player
                vm.updateMetadata(h_2.g)
            }
            21 -> {
                val vm = this.element as PodcastDetailVM
                // If no station is found for the id, the subtitles keep their old values, but the
                // refresh is still rescheduled.
                val station = ScheduleRepo.getStationOn(vm.baseItem2.id)
                station?.let {
                    vm.subTitle1.value = "Live: ${it.show?.title}"
                    vm.subTitle2.value = "${it.startTime} - ${it.endTime}"
                }
                // Removing pending posts of progressTask before posting leaves exactly one queued,
                // due 10000 ms (ten seconds) from now.
                vm.handler.removeCallbacks(vm.progressTask)
                vm.handler.postDelayed(vm.progressTask, 10000)
            }
            22 -> {
                val vm = this.element as ItemDetailVM
                // Same steps as the podcast branch, keyed by item.id instead.
                val station = ScheduleRepo.getStationOn(vm.item.id)
                station?.let {
                    vm.subTitle1.value = "Live: ${it.show?.title}"
                    vm.subTitle2.value = "${it.startTime} - ${it.endTime}"
                }
                vm.handler.removeCallbacks(vm.progressTask)
                vm.handler.postDelayed(vm.progressTask, 10000)
            }
            // quit stops the thread's looper and drops messages still queued.
            23 -> {
                (this.element as HandlerThread).quit()
            }
            24 -> {
                // The violation is thrown from run, so it surfaces on whichever thread executes
                // this Runnable.
                throw (this.element as Violation)
            }
            25 -> {
                (this.element as ViewBindingDelegate).binding = null
            }
            26 -> {
                (this.element as FragmentViewBindingDelegate).viewBinding = null
            }
            27 -> {
                (this.element as Canceller).cancel()
            }
            28 -> {
                AdCompanionView.a(this.element as AdCompanionView)
            }
            else -> {
                val sheetSettler = this.element as SheetSettler
                sheetSettler.pending = false
                val sheet = sheetSettler.sheet as SideSheetBehavior<*>
                val viewDragHelper = sheet.j
                // continueSettling(true) advances the drag helper one step and returns true while
                // it is still moving, so settle is requested again with the same startState.
                // Otherwise sheet.a receives startState only when sheet.h equals 2.
                if (viewDragHelper != null && viewDragHelper.continueSettling(true)) {
                    sheetSettler.settle(sheetSettler.startState)
                } else if (sheet.h == 2) {
                    sheet.a(sheetSettler.startState)
                }
            }
        }
    }
}
