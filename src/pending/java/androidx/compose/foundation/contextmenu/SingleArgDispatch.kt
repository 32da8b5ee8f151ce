/*
 * Acts as a single-argument function object whose behaviour is fixed by the integer kind given at
 * construction, with two captured values held in receiver0 and receiver1. Each invoke call casts
 * those captured values and the incoming argument to the types its branch expects. It then either
 * forwards them to a helper or runs a short body inline. Branches cover context menus, text
 * selection, drawing, window insets, composition bookkeeping, LiveData updates, navigation,
 * preview animation tracking, playback start and lazy list building. Branch 9 creates a new
 * instance with kind 8 as its draw callback, so those two kinds work as a pair.
 */
package androidx.compose.foundation.contextmenu

import advert.Advert
import android.content.Context
import android.view.accessibility.AccessibilityManager
import androidx.collection.MutableScatterSet
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsKt
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.text.contextmenu.builder.TextContextMenuBuilderScope
import androidx.compose.foundation.text.selection.Selection
import androidx.compose.foundation.text.selection.SelectionContainerKt
import androidx.compose.foundation.text.selection.SelectionManager
import androidx.compose.foundation.text.selection.SelectionManagerKt
import androidx.compose.foundation.text.selection.SelectionManager_androidKt
import androidx.compose.material3.IndicatorLineNode
import androidx.compose.material3.internal.AccessibilityStateListener
import androidx.compose.material3.internal.MutableWindowInsets
import androidx.compose.runtime.ControlledComposition
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Recomposer
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.ColorProducer
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.drawOutline
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.platform.Clipboard
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontFamilyResolverImpl
import androidx.compose.ui.text.font.TypefaceRequest
import androidx.compose.ui.text.font.TypefaceRequestCache
import androidx.compose.ui.text.font.TypefaceResult
import androidx.compose.ui.text.input.EditCommand
import androidx.compose.ui.text.input.EditProcessor
import androidx.compose.ui.tooling.animation.AnimationSearch
import androidx.compose.ui.tooling.animation.PreviewAnimationClock
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MediatorLiveData
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavDestination.Companion.hierarchy
import androidx.navigation.NavGraph
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavHostController
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.NavHostKt
import androidx.navigation.compose.NavOptionsLambda
import com.renvolia.framework.player.Player
import com.renvolia.framework.player.toService
import dispatching.HandlerDispatcher
import ie.dalmetix.base.view.fragment.home.playlist.PlaylistItemContent
import ie.dalmetix.base.viewmodel.compose.playlists.PlaylistsVM
import ie.dalmetix.base.viewmodel.fragment.home.playlist.PlaylistDialogFragmentVM
import ie.dalmetix.core.model.playlist.PlaylistItem
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import listing.ItemStack
import logging.Logger
import media.MediaItem
import media.PlaybackSource
import stations.ListHeaderContent

// Dispatches a one-argument lambda body chosen by kind, using two captured values.
class SingleArgDispatch(
    private val kind: Int,
    private val receiver0: Any?,
    private val receiver1: Any?,
) : (Any?) -> Any? {

    /**
     * Nothing is checked up front: if the captured values or the argument do not match the types a
     * kind expects, the cast throws ClassCastException. The returned value is whatever the
     * branch's last expression yields, which is Unit for the branches that end in an assignment or
     * a side effect.
     */
    override fun invoke(p: Any?): Any? = when (kind) {
        // The captured lambda, the menu state and the pressed Offset are passed together, and the
        // helper decides what the menu does with them.
        0 -> ContextMenuAreaKt.contextMenuArea(receiver0 as () -> Any?, receiver1 as ContextMenuState, p as Offset)

        1 -> SelectionContainerKt.copyToClipboard(receiver0 as CoroutineScope, receiver1 as Clipboard, p as AnnotatedString)

        2 -> SelectionManager.selectionChangeCallback(receiver0 as SelectionManager, receiver1 as (Any?) -> Any?, p as Selection)

        3 -> SelectionManagerKt.contextMenuBuilder(receiver0 as SelectionManager, receiver1 as ContextMenuState, p as ContextMenuScope)

        4 -> SelectionManager_androidKt.textContextMenuBuilder(receiver0 as SelectionManager, receiver1 as Context, p as TextContextMenuBuilderScope)

        // The content is drawn first so the path is painted on top of it; swapping the two calls
        // would hide the line under the content. colorAnimatable must already be set when this
        // runs, or the !! throws NullPointerException.
        5 -> run {
            val path = receiver0 as Path
            val node = receiver1 as IndicatorLineNode
            val drawScope = p as ContentDrawScope
            drawScope.drawContent()
            drawScope.drawPath(path, SolidColor(node.colorAnimatable!!.value))
        }

        // The stored insets are recalculated from receiver1 minus the incoming insets on every
        // call, not added to what was stored before.
        6 -> (receiver0 as MutableWindowInsets).setInsets(
            WindowInsetsKt.exclude(receiver1 as WindowInsets, p as WindowInsets)
        )

        // Only ON_RESUME registers the listener with the accessibility manager; every other
        // lifecycle event is ignored, so this branch never unregisters it.
        7 -> {
            val a11yManager = receiver1 as AccessibilityManager
            val event = p as Lifecycle.Event
            if (event == Lifecycle.Event.ON_RESUME) {
                (receiver0 as AccessibilityStateListener).register(a11yManager)
            }
            Unit
        }

        // Works with kind 9: the outline comes in already built, while the color is read from the
        // producer on every draw, so a color change shows without rebuilding the outline.
        8 -> (p as DrawScope).drawOutline(
            outline = receiver0 as Outline,
            color = (receiver1 as ColorProducer).invoke(),
        )

        9 -> run {
            val anon = receiver0 as Shape
            val color = receiver1 as ColorProducer
            val cacheScope = p as CacheDrawScope
            // The outline is built from the cache scope's current size and layout direction. It is
            // then captured by the draw-behind callback, so it is reused across draws until the
            // cache block runs again.
            val outline = anon.createOutline(
                cacheScope.size,
                cacheScope.layoutDirection,
                cacheScope,
            )
            cacheScope.onDrawBehind(SingleArgDispatch(8, outline, color))
        }

        10 -> {
            val value = p as Any
            val set = receiver1 as MutableScatterSet<Any?>?
            (receiver0 as ControlledComposition).recordWriteOf(value)
            // The write is always recorded on the composition; the value is added to the set as
            // well only when a set was captured, and a null set is skipped.
            set?.add(value)
            Unit
        }

        11 -> run {
            val cause = p as Throwable?
            val old = receiver1 as Throwable?
            val rec = receiver0 as Recomposer
            // Both closeCause and the state change happen under stateLock, so other readers see
            // them together. If there was no earlier cause, closeCause becomes null even when a
            // new cause arrives. Otherwise the new cause is attached to the old one as suppressed,
            // unless it is null or a CancellationException. Example: old IOException and cause
            // IllegalStateException leave closeCause as the IOException with one suppressed
            // exception.
            synchronized(rec.stateLock) {
                rec.closeCause = if (old == null) {
                    null
                } else {
                    if (cause != null && cause !is CancellationException) {
                        old.addSuppressed(cause)
                    }
                    old
                }
                // The recomposer is marked ShutDown whatever the cause was.
                rec._state.value = Recomposer.State.ShutDown
            }
        }

        12 -> FontFamilyResolverImpl.resolveRequest(
            receiver0 as FontFamilyResolverImpl,
            receiver1 as TypefaceRequest,
            p as (Any?) -> Any?,
        )

        13 -> TypefaceRequestCache.cacheAsyncResult(
            receiver0 as TypefaceRequestCache,
            receiver1 as TypefaceRequest,
            p as TypefaceResult,
        )

        14 -> EditProcessor.commandLogLine(
            receiver0 as EditCommand,
            receiver1 as EditProcessor,
            p as EditCommand,
        )

        15 -> {
            // Every incoming value is mapped and set with no equality check, so equal results
            // still notify observers.
            val mapFn = receiver1 as (Any?) -> Any?
            (receiver0 as MediatorLiveData<Any?>).setValue(mapFn.invoke(p))
        }

        16 -> {
            val state = receiver0 as MediatorLiveData<Any?>
            val firstLoop = receiver1 as Ref.BooleanRef
            val current = state.value
            // The shared BooleanRef forces an update on the first call; after that, a value is set
            // only when it differs from the current one. Example: once the first call is done,
            // current 3 and p 3 leave the value as it is, current 3 and p 4 set 4, and current
            // null and p null change nothing.
            if (firstLoop.element || (current == null && p != null) || (current != null && current != p)) {
                firstLoop.element = false
                state.setValue(p)
            }
            Unit
        }

        // Same pattern as kind 15, except that the mapping goes through an arch Function instead
        // of a Kotlin lambda.
        17 -> (receiver0 as MediatorLiveData<Any?>).setValue(
            (receiver1 as androidx.arch.core.util.Function<Any?, Any?>).apply(p)
        )

        18 -> NavHostKt.NavigatorDisposeResult(receiver0 as State<*>, receiver1 as ComposeNavigator)

        19 -> run {
            (receiver0 as NavHostController).setLifecycleOwner(receiver1 as LifecycleOwner)
            NavHostKt.DisposeResult(0)
        }

        20 -> run {
            val media = receiver0 as MediaItem
            val serviceItem = receiver1 as PlaybackSource
            // The pair holds the active advert, which may be null, and a flag; with no advert the
            // media is played directly.
            val result = p as Pair<Advert?, Boolean>
            val activeAdvert = result.component1()
            val hasActiveAdvert = result.component2()
            if (activeAdvert == null) {
                Player.startPlayback(media, serviceItem)
                // When there is no advert object but the flag is set, a PRE_ROLL_NO_FILL event is
                // published after playback has started.
                if (hasActiveAdvert) {
                    Player.publish(
                        com.renvolia.framework.base.player.AIMPlayerEvent(
                            Player,
                            com.renvolia.framework.base.player.AIMPlayerEvent.PlayerEvent.PRE_ROLL_NO_FILL,
                        )
                    )
                }
            } else {
                Logger.d(Player, "Advert found creating a playlist for advert")
                // Turns the advert into a playable item that borrows the image, title and
                // description of the media and the source type of the service item.
                val translated = activeAdvert.toService(
                    activeAdvert.getID(),
                    media.getImageUrl(),
                    media.getTitle(),
                    media.getDescription(),
                    -1L,
                    serviceItem.getSourceType(),
                )
                val existing = Player.playlist
                val list: List<MediaItem> = if (existing != null) {
                    // Inserts the advert just before the media in the current playlist. If the
                    // media is absent, indexOf gives -1, which is clamped to 0, so the advert goes
                    // first. Example: [a, media, b] becomes [a, ad, media, b].
                    val insertIndex = existing.indexOf(media).coerceAtLeast(0)
                    existing.toMutableList().apply { add(insertIndex, translated) }
                } else {
                    // With no playlist, a new list is built with the advert ahead of the media.
                    listOf(translated, media)
                }
                // Playback starts at the advert's position, for example 1 in [a, ad, media, b].
                val start = list.indexOf(translated).coerceAtLeast(0)
                // The player is reset before the rebuilt list and start index are passed to play.
                Player.reset()
                Player.play(list, start)
            }
        }

        21 -> run {
            val handler = receiver0 as HandlerDispatcher
            val runnable = receiver1 as HandlerDispatcher.ResumeRunnable
            // Removes the pending resume runnable from the dispatcher's handler so it does not run
            // later.
            handler.handler.removeCallbacks(runnable)
        }

        22 -> run {
            val stations = receiver0 as State<*>
            val onStationClick = receiver1 as (Any?) -> Any?
            val lazyListScope = p as LazyListScope
            // A header item built from the click callback is emitted first, and the station
            // entries are stacked after it.
            lazyListScope.item(
                key = null,
                contentType = null,
                content = ComposableLambdaImpl(44117369, true, ListHeaderContent(onStationClick, 0)),
            )
            // stations.value must be an ArrayList; null or any other type throws at the cast.
            ItemStack.stack(lazyListScope, stations.value as java.util.ArrayList<*>)
            Unit
        }

        23 -> run {
            val dest = receiver0 as NavDestination
            val controllerRef = (receiver1 as NavController).impl
            val navOpts = p as NavOptionsBuilder
            // Animation options are set on every navigation, while popping is considered only when
            // the destination is a graph.
            navOpts.anim(NavOptionsLambda(26))
            if (dest is NavGraph) {
                // Only pop when the new graph does not contain the current destination's parent.
                val changingGraphs = dest.hierarchy.none { entry ->
                    entry == controllerRef.`getCurrentDestination$navigation_runtime_release`()?.parent
                }
                // When the graph changes and deepLinkSaveState is set, the back stack is popped up
                // to the start destination of the controller's graph.
                if (changingGraphs && NavController.deepLinkSaveState) {
                    navOpts.popUpTo(
                        controllerRef.`getGraph$navigation_runtime_release`().findStartDestination().id,
                        NavOptionsLambda(27),
                    )
                }
            }
        }

        // Kinds 24 to 26 only forward to the preview animation clock, passing the argument through
        // without a cast.
        24 -> PreviewAnimationClock.trackInfiniteTransition(
            receiver0 as AnimationSearch.InfiniteTransitionSearchInfo,
            receiver1 as PreviewAnimationClock,
            p,
        )

        25 -> PreviewAnimationClock.trackWithLabel(
            receiver0 as PreviewAnimationClock,
            receiver1 as String,
            p,
        )

        26 -> PreviewAnimationClock.trackAnimateXAsState(
            receiver0 as AnimationSearch.AnimateXAsStateSearchInfo,
            receiver1 as PreviewAnimationClock,
            p,
        )

        27 -> run {
            val position = receiver0 as Ref.FloatRef
            val orientation = receiver1 as Orientation
            val coordinates = p as LayoutCoordinates
            // Stores the root-relative coordinate along the given axis in the shared FloatRef.
            // Example: positionInRoot (10, 240) with Vertical stores 240, and with Horizontal
            // stores 10.
            position.element = when (orientation) {
                Orientation.Vertical -> coordinates.positionInRoot().y
                Orientation.Horizontal -> coordinates.positionInRoot().x
            }
        }

        28 -> run {
            val vm = receiver0 as PlaylistsVM
            val isPicking = receiver1 as MutableState<Boolean>
            val item = p as PlaylistItem
            // The playlist change is sent first and the picking flag is toggled afterwards, so
            // each pick flips the flag exactly once.
            vm.playlistChange(item)
            isPicking.value = !isPicking.value
        }

        else -> run {
            // Any kind outside 0 to 28 ends up here.
            val items = receiver0 as State<*>
            val vm = receiver1 as PlaylistDialogFragmentVM
            val lazyListScope = p as LazyListScope
            // The item count comes from the state's list, and a null value gives 0, so an unset or
            // empty list emits no items.
            lazyListScope.items(
                count = (items.value as java.util.ArrayList<*>?)?.size ?: 0,
                key = null,
                itemContent = ComposableLambdaImpl(82409582, true, PlaylistItemContent(items, vm)),
            )
        }
    }
}
