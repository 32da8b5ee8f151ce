/*
 * Packs several unrelated no-argument function bodies into one class, chosen by a and reading
 * their captured values from b, c and d. Branch 3 records work progress inside a database
 * transaction. Branch 8 builds a combined trace from a writer and an error context. The final
 * branch cancels a handle and then atomically decrements a counter. The remaining branches
 * delegate to other functions or act on view-model state. A wrong pairing of selector and captured
 * values fails with ClassCastException when invoke runs.
 */
package androidx.compose.foundation.lazy

import androidx.compose.foundation.pager.LazyLayoutPagerKt
import androidx.compose.foundation.relocation.BringIntoViewResponderNode
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.a1_2
import androidx.compose.runtime.o4_2
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.work.Data
import androidx.work.Logger
import androidx.work.WorkInfo
import androidx.work.impl.model.WorkProgress
import androidx.work.impl.utils.WorkProgressUpdater
import app.cash.zipline.internal.bridge.f0_2
import app.cash.zipline.internal.bridge.s0_2
import com.renvolia.framework.player.h_2
import f1.buildTrace
import f1.d_2
import ie.dalmetix.base.model.startup.StartupHelper
import ie.dalmetix.base.viewmodel.compose.playlists.PlaylistsVM
import ie.dalmetix.base.viewmodel.fragment.home.playlist.PlaylistDialogFragmentVM
import ie.dalmetix.core.model.playlist.PlaylistItem
import ie.dalmetix.core.model.podcasts.PodcastItem
import java.util.UUID
import kotlin.jvm.internal.Ref
import app.compose.p0_2
import resources.StartupParams

// Runs one of several merged lambda bodies, selected by [a].
class j_2(
    @JvmField val b: Any?,
    @JvmField val a: Int,
    @JvmField val c: Any?,
    @JvmField val d: Any?
) : () -> Any? {

    override fun invoke(): Any? {
        return when (a) {
            0 -> LazyListItemProviderKt.b(b as a1_2, c as LazyListState, d as LazyItemScopeImpl)
            1 -> LazyLayoutPagerKt.e(b as MutableState<*>, c as MutableState<*>, d as Function0<*>)
            2 -> BringIntoViewResponderNode.a(b as BringIntoViewResponderNode, c as LayoutCoordinates, d as Function0<*>)
            3 -> {
                val updater = b as WorkProgressUpdater
                val id = c as UUID
                val data = d as Data
                // The UUID's string form is the key for both the work-spec lookup and the inserted
                // progress row.
                val workSpecId = id.toString()
                Logger.get()
                val database = updater.mWorkDatabase
                // The lookup, state check and insert share one transaction, so a progress row is
                // written only if the spec is RUNNING when it is read.
                database.beginTransaction()
                try {
                    // A missing spec throws IllegalStateException inside the try. The catch
                    // rethrows it, and finally ends the transaction without it having been marked
                    // successful.
                    val workSpec = database.workSpecDao().getWorkSpec(workSpecId)
                        ?: throw IllegalStateException("Calls to setProgressAsync() must complete before a ListenableWorker signals completion of work by returning an instance of Result.")
                    // Progress for work in any other state is silently dropped; the transaction
                    // still commits with nothing written.
                    if (workSpec.state == WorkInfo.State.RUNNING) {
                        val progress = WorkProgress(workSpecId, data)
                        database.workProgressDao().insert(progress)
                    } else {
                        Logger.get()
                    }
                    database.setTransactionSuccessful()
                } catch (e: Throwable) {
                    Logger.get()
                    throw e
                } finally {
                    database.endTransaction()
                }
                null
            }
            4 -> {
                val endpoint = b as f0_2
                val call = c as s0_2
                val encoded = d as String
                endpoint.c.k.decodeResultOrCallback(call, encoded)
            }
            5 -> StartupHelper.runStartup(b as StartupHelper, c as StartupParams, d as StartupHelper.StartupCallback)
            6 -> {
                val podcasts = b as MutableState<*>
                val vm = c as PlaylistsVM
                val playlist = d as State<*>
                val value = podcasts.value as List<*>?
                if (value != null) {
                    val item = value.firstOrNull() as PodcastItem?
                    if (item != null) {
                        val playableItemVM = vm.playableItemVM
                        val playlistItem = playlist.value as PlaylistItem?
                        playableItemVM.init(item, playlistItem?.podcasts, h_2)
                        vm.playableItemVM.onPlaybackToggle()
                    }
                }
                Unit
            }
            7 -> {
                val vm = b as PlaylistDialogFragmentVM
                val controller = c as SoftwareKeyboardController?
                vm.save((d as MutableState<*>).value as String)
                controller?.hide()
                Unit
            }
            8 -> {
                val anchor = b as androidx.compose.runtime.b?
                val writer = c as o4_2
                val errorContext = d as p0_2
                // A null anchor leaves the writer where it is before the trace is built.
                if (anchor != null) {
                    writer.seek(anchor)
                }
                val trace = writer.buildTrace()
                val lastEntry = trace.lastOrNull() as d_2?
                val line = lastEntry?.c
                var stackTrace: List<Any?> = errorContext.buildStackTrace(line)
                // When the trace's last entry has a non-null c and the stack trace is not empty,
                // the first stack entry is moved to the end with its c replaced. For example, [A,
                // B, C] with line L becomes [B, C, A'], where A' is A with c = L.
                if (line != null && stackTrace.isNotEmpty()) {
                    val firstEntry = stackTrace.firstOrNull() as d_2
                    val rest = stackTrace.drop(1)
                    stackTrace = rest + listOf(firstEntry.copy(c = line))
                }
                // The adjusted stack trace comes first, followed by the writer's trace, and the
                // combined list is handed to f1.a_2.
                val combined = stackTrace + trace
                f1.a_2(combined)
            }
            else -> {
                val handle = b as z0.b.a_2
                val owner = c as z0.b
                val ref = d as Ref.IntRef
                // The handle is cancelled before the counter changes, so the decrement never runs
                // ahead of the cancellation.
                handle.cancel()
                val counter = owner.c
                val expected = ref.element
                var current: Int
                // Decrement only while bits 27..30 still hold the expected value.
                do {
                    // The loop retries only when another thread changed the counter between get
                    // and compareAndSet. If bits 27..30 no longer match, it swaps current for
                    // itself, which succeeds and leaves the value unchanged. For example, with
                    // expected 3, a counter of (3 shl 27) + 5 becomes (3 shl 27) + 4.
                    current = counter.get()
                } while (!counter.compareAndSet(current, if ((current ushr 27 and 0xf) == expected) current - 1 else current))
                Unit
            }
        }
    }
}
