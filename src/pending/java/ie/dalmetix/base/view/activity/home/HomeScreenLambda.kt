/*
 * Supplies the bodies of three lambdas behind one class, with the kind passed at construction
 * picking the branch that invoke runs. Kind 0 draws one navigation bar item per tab page of
 * HomeActivityVM. It marks an item as selected by comparing the tab's route with the route of the
 * current back stack entry, and it hands the icon to TabIconLambda. Kind 1 shows a "Now Playing"
 * title and an episode item inside a column for the podcast held in a state, using an
 * EpisodeItemVM keyed by podcast id that is initialised once. Any other kind passes an element to
 * a BufferedChannel's undelivered-element handler, using a select's context.
 */
package ie.dalmetix.base.view.activity.home

import androidx.compose.animation.core.n0
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.material.e2_2
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.NavigationBarItemDefaults
import androidx.compose.material3.NavigationBarKt
import androidx.compose.material3.TextKt
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambdaKt
import androidx.compose.runtime.l5_2
import androidx.compose.runtime.t_2
import androidx.compose.ui.Alignment
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.res.PrimitiveResources_androidKt
import androidx.compose.ui.text.style.TextOverflow
import androidx.hilt.navigation.compose.HiltViewModelKt
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.ViewModelKt
import androidx.navigation.NavBackStackEntry
import com.renvolia.framework.player.PlayerManager
import episode.EpisodeItemVM
import episodeview.EpisodeViews
import ie.dalmetix.base.model.controller.AppController
import ie.dalmetix.base.model.routes.Routes
import ie.dalmetix.base.view.compose.playlists.PlaylistsLambda
import ie.dalmetix.base.viewmodel.BaseVM
import ie.dalmetix.base.viewmodel.activity.home.HomeActivityVM
import ie.dalmetix.base.viewmodel.compose.playlists.PlaylistsVM
import ie.dalmetix.core.model.playlist.PlaylistItem
import ie.dalmetix.core.model.podcasts.PodcastItem
import kotlin.jvm.internal.Ref
import kotlin.text.z_2
import kotlinx.coroutines.channels.BufferedChannel
import kotlinx.coroutines.channels.BufferedChannelKt
import kotlinx.coroutines.internal.callUndeliveredElement
import kotlinx.coroutines.selects.m_2
import logging.Logger
import resources.R
import theme.AppTextStyles

/** Shared body of several three-argument lambdas; [kind] selects which one runs. */
class HomeScreenLambda : (Any?, Any?, Any?) -> Any? {
    /**
     * Chooses the branch in invoke: 0 for the navigation bar, 1 for the now-playing column, any
     * other value for the channel callback. What state, owner and extra hold depends on this
     * value.
     */
    @JvmField
    val kind: Int
    @JvmField
    val state: Any?
    @JvmField
    val owner: Any?
    @JvmField
    val extra: Any?

    constructor(podcastState: l5_2, vm: PlaylistsVM, itemState: l5_2) {
        // This constructor always builds the now-playing variant. It stores the podcast state, the
        // PlaylistsVM and the item state in the slots that branch 1 casts back.
        kind = 1
        this.state = podcastState
        this.owner = vm
        this.extra = itemState
    }

    /**
     * The caller must pass values whose types match the casts in the chosen branch, or invoke
     * throws ClassCastException.
     */
    constructor(owner: Any?, kind: Int, state: Any?, extra: Any?) {
        this.kind = kind
        this.owner = owner
        this.state = state
        this.extra = extra
    }

    /**
     * For the composable kinds, p1 is the receiver scope (unused by kind 1), p2 the Composer and
     * p3 the changed bitmask. The channel kind ignores all three.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (kind) {
            0 -> {
                val vm = owner as HomeActivityVM
                val navigationState = state as l5_2
                val controller = extra as AppController
                val rowScope = p1 as RowScope
                val composer = p2 as Composer
                val flags = p3 as Int

                // When flags masked with 6 is zero, the caller has not said whether rowScope
                // changed, so the composer is asked and 4 (changed) or 2 (unchanged) is ORed in.
                // For example, flags 0 with an unchanged scope gives 2.
                val changedFlags = if ((flags and 6) == 0) flags or (if (composer.changed(rowScope)) 4 else 2) else flags
                // The body is skipped only when the bits under 0x13 equal 18, meaning nothing
                // changed; the low bit is passed through to the composer.
                if (composer.shouldExecute((changedFlags and 0x13) != 18, changedFlags and 1)) {
                    val entry = navigationState.value as NavBackStackEntry?
                    val currentRoute = Ref.ObjectRef<String?>()
                    // The route is null when there is no entry or the destination has no route,
                    // and then no tab is selected. It is kept in a Ref so the click handler built
                    // below reads the same holder.
                    currentRoute.element = entry?.destination?.route

                    vm.tabPages.forEachIndexed { _, tabPage ->
                        Logger.d(rowScope, "page: $tabPage")
                        val route = currentRoute.element
                        // Selection requires a non-null route, which is compared with the tab's
                        // route.
                        val selected = route != null && z_2.X(route, tabPage.route, false, 2, null)
                        val themeStable = MaterialTheme.`$stable`
                        // Item colors come from the current MaterialTheme color scheme plus
                        // transparent. They are read on every pass, so a theme change shows up on
                        // recomposition.
                        val colors = NavigationBarItemDefaults.colors_69fazGs(
                            MaterialTheme.getColorScheme(composer, themeStable).a_7,
                            MaterialTheme.getColorScheme(composer, themeStable).a_7,
                            Color.Companion.getTransparent_0d7_KjU(),
                            MaterialTheme.getColorScheme(composer, themeStable).q,
                            MaterialTheme.getColorScheme(composer, themeStable).q,
                            0L,
                            0L,
                            composer,
                            (NavigationBarItemDefaults.`$stable` shl 21) or 0x180,
                            96
                        )
                        // Each item gets a click handler built by n0 from the tab page, route
                        // holder, controller and vm, an icon lambda that depends on the selection,
                        // and a label lambda. Both lambdas are remembered under fixed keys.
                        NavigationBarKt.NavigationBarItem(
                            rowScope,
                            selected,
                            n0(tabPage, currentRoute, controller, vm, 4),
                            ComposableLambdaKt.rememberComposableLambda(2088394089, true, TabIconLambda(selected, tabPage), composer, 54),
                            null,
                            false,
                            ComposableLambdaKt.rememberComposableLambda(-1694030292, true, e2_2(tabPage, 9), composer, 54),
                            false,
                            colors,
                            null,
                            composer,
                            (changedFlags and 0xe) or 0x180c00,
                            344
                        )
                    }
                } else {
                    // Skipping keeps the output from the previous composition.
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            1 -> {
                val podcastState = state as l5_2
                val vm = owner as PlaylistsVM
                val itemState = extra as l5_2
                val composer = p2 as Composer
                val flags = p3 as Int
                // The body is skipped only when the bits under 0x11 equal 16; the low bit is left
                // for the composer to decide.
                if (composer.shouldExecute((flags and 0x11) != 16, flags and 1)) {
                    // A null podcast opens an empty replace group, so nothing is shown. The two
                    // group keys differ so the composer treats the branches separately.
                    val podcastItem = podcastState.value as PodcastItem?
                    if (podcastItem == null) {
                        composer.startReplaceGroup(898745022)
                    } else {
                        composer.startReplaceGroup(898745023)
                        val id = podcastItem.id
                        // Composition fails here when no ViewModelStoreOwner is provided.
                        val storeOwner = LocalViewModelStoreOwner.getCurrent(composer, LocalViewModelStoreOwner.`$stable`)
                            ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                        // The key joins the podcast id and the class's simple name, so each
                        // podcast gets its own EpisodeItemVM in the store. For example, id 42
                        // gives "42_EpisodeItemVM". With a null id the key is null and the
                        // per-class default instance is used.
                        val key = if (id != null) "${id}_${EpisodeItemVM::class.java.simpleName}" else null
                        val factory = HiltViewModelKt.createHiltViewModelFactory(storeOwner, composer, 0)
                        // Creation extras come from the owner's defaults when it offers them, and
                        // are empty otherwise.
                        val extras = if (storeOwner is HasDefaultViewModelProviderFactory) {
                            storeOwner.defaultViewModelCreationExtras
                        } else {
                            CreationExtras.Empty
                        }
                        val baseVm = ViewModelKt.viewModel(EpisodeItemVM::class, storeOwner, key, factory, extras, composer, 0, 0) as BaseVM
                        // init runs once per view model instance because initialised is set right
                        // after. Later recompositions with the same key skip it, so a changed
                        // current playlist item is not passed in again.
                        if (!baseVm.initialised) {
                            val episodeVm = baseVm as EpisodeItemVM
                            val player = PlayerManager
                            // The current playlist item is read once, at init time, and may be
                            // null.
                            val playlistItem = vm.currentPlaylistItem.value as PlaylistItem?
                            val changed = composer.changedInstance(vm) or composer.changedInstance(podcastItem) or composer.changed(itemState)
                            var onItemAction = composer.rememberedValue()
                            // The callback is rebuilt when vm, podcastItem or itemState changed,
                            // or when the remembered slot holds t_2.b. Otherwise the stored
                            // instance is reused.
                            if (changed || onItemAction === t_2.b) {
                                onItemAction = PlaylistsLambda(vm, podcastItem, itemState, 2)
                                composer.updateRememberedValue(onItemAction)
                            }
                            episodeVm.init(podcastItem, player, false, playlistItem, onItemAction as () -> Unit)
                            baseVm.initialised = true
                        }
                        val episodeVm = baseVm as EpisodeItemVM

                        // Inline expansion of a Column layout node
                        val measurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer, 0)
                        val compositeKeyHash = composer.compositeKeyHashCode.hashCode()
                        val localMap = composer.currentCompositionLocalMap
                        val modifier = ComposedModifierKt.materializeModifier(composer, Modifier)
                        val constructor = ComposeUiNode.Constructor
                        // A layout node can only be emitted when the composer has an applier.
                        if (composer.applier == null) {
                            ComposablesKt.invalidApplier()
                        }
                        composer.startReusableNode()
                        // A new node is created while inserting; otherwise the node already in the
                        // slot table is reused.
                        if (composer.inserting) {
                            composer.createNode(constructor)
                        } else {
                            composer.useNode()
                        }
                        Updater.set_impl_2(composer, measurePolicy, ComposeUiNode.SetMeasurePolicy)
                        Updater.set_impl_2(composer, localMap, ComposeUiNode.SetResolvedCompositionLocals)
                        val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
                        // The key hash is written to the node only on insertion or when it differs
                        // from the remembered value, which avoids repeated node updates.
                        if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                            composer.updateRememberedValue(compositeKeyHash)
                            composer.apply(compositeKeyHash, setCompositeKeyHash)
                        }
                        Updater.set_impl_2(composer, modifier, ComposeUiNode.SetModifier)

                        // The title gets large_spacing padding on all sides and is cut with an
                        // ellipsis on overflow.
                        val title = "Now Playing - ${podcastItem.title}"
                        val titleStyle = AppTextStyles.nowPlayingStyle
                        val ellipsis = TextOverflow.Companion.getEllipsis_gIe3tQ8()
                        TextKt.Text_Nvy7gAk(
                            title,
                            PaddingKt.padding_3ABfNKs(
                                Modifier,
                                PrimitiveResources_androidKt.dimensionResource(R.dimen.large_spacing, composer, 0)
                            ),
                            0L, null, 0L, null, null, null, 0L, null, null, 0L, ellipsis, false, 1, 0, null,
                            titleStyle, composer, 0, 12607872, 110588
                        )
                        // The episode item fills the width, is padded by large_spacing at start
                        // and end and default_spacing at top and bottom, and is centred
                        // horizontally in the column.
                        val fullWidth = SizeKt.fillMaxWidth(Modifier, 1.0f)
                        val start = PrimitiveResources_androidKt.dimensionResource(R.dimen.large_spacing, composer, 0)
                        val end = PrimitiveResources_androidKt.dimensionResource(R.dimen.large_spacing, composer, 0)
                        val bottom = PrimitiveResources_androidKt.dimensionResource(R.dimen.default_spacing, composer, 0)
                        EpisodeViews.EpisodeItem(
                            ColumnScopeInstance.align(
                                PaddingKt.padding_qDBjuR0(
                                    fullWidth,
                                    start,
                                    PrimitiveResources_androidKt.dimensionResource(R.dimen.default_spacing, composer, 0),
                                    end,
                                    bottom
                                ),
                                Alignment.CenterHorizontally
                            ),
                            episodeVm,
                            false,
                            null,
                            composer,
                            0,
                            12
                        )
                        // Closes the column node; it must come before endReplaceGroup so the node
                        // and group nesting match.
                        composer.endNode()
                    }
                    // Shared by both branches, so each startReplaceGroup above has exactly one
                    // matching end.
                    composer.endReplaceGroup()
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }

            else -> {
                // Runs when an element is not delivered through a select on this channel.
                val channel = state as BufferedChannel<*>
                val select = extra as m_2
                val element = owner
                // The handler is skipped when the element is BufferedChannelKt.j itself. Otherwise
                // the channel's onUndeliveredElement receives the element together with the
                // select's context.
                if (element !== BufferedChannelKt.j) {
                    (channel.onUndeliveredElement as (Any?) -> Unit).callUndeliveredElement(element, select.context)
                }
                return Unit
            }
        }
    }
}
