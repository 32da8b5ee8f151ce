/*
 * Bundles sixteen lambda bodies behind one three-argument function object, where caseIndex picks
 * the body that runs. An instance is built with a fixed index and passed wherever a Function3 is
 * expected. invoke casts the three untyped arguments to the types that body needs and forwards
 * them. Most bodies that take a Composer either emit UI or skip their group. Three bodies measure
 * and place a single child, and invoke1 and invoke7 only pass their arguments on to other
 * functions.
 */
package androidx.compose.foundation.contextmenu

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Snackbar
import androidx.compose.material.SnackbarData
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.internal.HorizontalPadding
import androidx.compose.material3.internal.VerticalPadding
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.ComposeViewAdapter
import androidx.compose.ui.tooling.ViewInfo
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.offset
import androidx.hilt.navigation.compose.hiltViewModel
import banner.BannerViewModel
import ie.dalmetix.base.view.compose.banner.Banner
import ie.dalmetix.base.view.compose.playlists.EmptyPlaylists
import ie.dalmetix.base.viewmodel.ComposedViewModel
import ie.dalmetix.core.model.banners.BannerRepo
import ie.dalmetix.core.model.banners.BannerTarget
import kotlin.jvm.functions.Function3
import resources.R
import app.theme.AppTypography
import tooling.SlotGroup

class ContextMenuLambdas(@JvmField val caseIndex: Int) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * Passes all three arguments unchanged to contextMenuContent and returns its result.
     */
    private fun invoke1(it: ContextMenuColors, it_: Composer, i: Int) =
        `ComposableSingletons$ContextMenuUiKt`.contextMenuContent(it, it_, i)
    private fun invoke2(it: SnackbarHostState, composer: Composer, i: Int) = Unit.apply {
        var changed = i
        // If neither 0b0100 nor 0b0010 is set in the incoming flags, the composer is asked whether
        // the host state differs from the last composition, and the answer is recorded as 0b0100
        // (changed) or 0b0010 (same).
        if (changed and 0b0110 == 0) { changed = changed or (if (composer.changed(it)) 0b0100 else 0b0010) }

        // For example, i = 0 with a new state gives changed = 0b0100, which masks to 0 and differs
        // from 0b10010, so SnackbarHost runs. With i = 0b10010 the check is skipped and the value
        // masks to exactly 0b10010, so shouldExecute gets false and a low bit of 0, and the group
        // can be skipped.
        if (composer.shouldExecute(changed and 0b10011 != 0b10010, changed and 0b0001)) {
            SnackbarHost(hostState = it) }
        else composer.skipToGroupEnd()
    }
    private fun invoke3(extra: SnackbarData, composer: Composer, i: Int) = Unit.apply {
        var changed = i
        if (changed and 0b0110 == 0) {
            // Bit 0b1000 chooses the comparison: when it is clear, changed compares with equals,
            // and when it is set, changedInstance compares by identity.
            val dataChanged = if (changed and 0b1000 == 0) composer.changed(extra) else composer.changedInstance(extra)
            changed = changed or (if (dataChanged) 0b0100 else 0b0010)
        }

        if (composer.shouldExecute(changed and 0b10011 != 0b10010, changed and 0b0001)) {
            Snackbar(snackbarData = extra) }
        else composer.skipToGroupEnd()
    }
    private fun invoke4(measurable: MeasureScope, it: Measurable, constraints: Constraints) = measurable.run {
        // Measures the child with the incoming constraints untouched and reports exactly its size,
        // so this layout adds nothing around the child.
        val placeable = it.measure(constraints)
        val w = placeable.width
        layout(width = w, height = placeable.height, rulers = {}) {
            placeable.placeRelative(x = 0, y = 0) }
    }
    // Lets the content extend past the horizontal padding on both sides without widening the reported size.
    private fun invoke5(measurable: MeasureScope, it: Measurable, constraints: Constraints) = measurable.run {
        // If the padding rounds to 16 px, px2 is 32. A 300 px maximum width becomes 332 for the
        // child, a 332 px child reports 300, and it is placed 16 px to the left.
        val px = roundToPx(HorizontalPadding); val px2 = px*2
        val placeable = it.measure(constraints.offset(horizontal = px2))
        layout(width = placeable.width-px2, height = placeable.height) {
            // place, unlike placeRelative, does not mirror x in right-to-left layouts, so the
            // shift is always leftward.
            placeable.place(-px, 0) }
    }
    // Lets the content extend past the vertical padding on both sides without enlarging the reported size.
    private fun invoke6(measurable: MeasureScope, it: Measurable, constraints: Constraints) = measurable.run {
        // Same arithmetic as invoke5 on the vertical axis: the height bounds grow by px2, the
        // reported height shrinks by px2, and the child is shifted up by px.
        val px = roundToPx(VerticalPadding); val px2 = px*2
        val placeable = it.measure(constraints.offset(vertical = px2))
        layout(width = placeable.width, height = placeable.height-px2) {
            placeable.place(0, -px) }
    }
    /**
     * Forwards the slot group, view info and child list to processViewInfo and returns its result.
     */
    private fun invoke7(group: SlotGroup, viewInfo: ViewInfo, children: List<*>) =
        ComposeViewAdapter.processViewInfo(group, viewInfo, children)
    private fun invoke8(extra: LazyItemScope, composer: Composer, i: Int) = Unit.apply {
        // Only bit 0b10000 and the low bit are tested, because the scope argument is never
        // compared. For example, i = 0b10000 gives false and allows a skip.
        if (composer.shouldExecute(i and 0b10001 != 0b10000, i and 0b00001)) {
            val target = BannerTarget.BROWSE
            val value = target.value
            // The key joins the target value and the simple class name, so HOME, BROWSE and
            // PUBLISHER banners get separate instances in the same owner. A null value falls back
            // to the default key.
            val viewModel: ComposedViewModel = hiltViewModel<BannerViewModel>(
                key = if (value != null) value + "_" + BannerViewModel::class.java.simpleName else null)
            // hiltViewModel returns the same stored instance on later compositions, so the flag
            // limits init to the first composition for that key.
            if (!viewModel.initialized) {
                (viewModel as BannerViewModel).init(BannerRepo, target)
                viewModel.initialized = true
            }
            // Adds top padding of the large_spacing dimension only.
            Banner(modifier = Modifier.padding(0.dp, dimensionResource(R.dimen.large_spacing), 0.dp, 0.dp),
                viewModel = viewModel as BannerViewModel) }
        else composer.skipToGroupEnd()
    }
    /**
     * Same flow as invoke8, but keyed and initialised with the HOME target.
     */
    private fun invoke9(extra: LazyItemScope, composer: Composer, i: Int) = Unit.apply {
        if (composer.shouldExecute(i and 0b10001 != 0b10000, i and 0b00001)) {
            val target = BannerTarget.HOME
            val value = target.value
            val viewModel: ComposedViewModel = hiltViewModel<BannerViewModel>(
                key = if (value != null) value + "_" + BannerViewModel::class.java.simpleName else null)
            if (!viewModel.initialized) {
                (viewModel as BannerViewModel).init(BannerRepo, target)
                viewModel.initialized = true
            }
            Banner(modifier = Modifier.padding(0.dp, dimensionResource(R.dimen.large_spacing), 0.dp, 0.dp),
                viewModel = viewModel as BannerViewModel) }
        else composer.skipToGroupEnd()
    }
    /**
     * Same flow as invoke8 with the PUBLISHER target, but the Banner gets no padding modifier.
     */
    private fun invoke10(extra: LazyItemScope, composer: Composer, i: Int) = Unit.apply {
        if (composer.shouldExecute(i and 0b10001 != 0b10000, i and 0b00001)) {
            val target = BannerTarget.PUBLISHER
            val value = target.value
            val viewModel: ComposedViewModel = hiltViewModel<BannerViewModel>(
                key = if (value != null) value + "_" + BannerViewModel::class.java.simpleName else null)
            if (!viewModel.initialized) {
                (viewModel as BannerViewModel).init(BannerRepo, target)
                viewModel.initialized = true
            }
            Banner(viewModel = viewModel as BannerViewModel) }
        else composer.skipToGroupEnd()
    }
    private fun invoke11(list: List<*>, composer: Composer, i: Int) = Unit
    private fun invoke12(extra: LazyItemScope, composer: Composer, i: Int) = Unit.apply {
        if (composer.shouldExecute(i and 0b10001 != 0b10000, i and 0b00001)) {
            // Shows EmptyPlaylists with no request state and forceFocusOnCreate set to 0.
            EmptyPlaylists(playlistsRequestState = null, forceFocusOnCreate = 0) }
        else composer.skipToGroupEnd()
    }
    private fun invoke13(extra: RowScope, composer: Composer, i: Int) = Unit.apply {
        if (composer.shouldExecute(i and 0b10001 != 0b10000, i and 0b00001)) {
            // Renders the save label in the labelLarge style.
            Text(text = stringResource(R.string.save), style = AppTypography.labelLarge) }
        else composer.skipToGroupEnd()
    }
    private fun invoke14(extra: RowScope, composer: Composer, i: Int) = Unit.apply {
        if (composer.shouldExecute(i and 0b10001 != 0b10000, i and 0b00001)) {
            // Renders the playlist_add label in the labelLarge style.
            Text(text = stringResource(id = R.string.playlist_add), style = AppTypography.labelLarge) }
        else composer.skipToGroupEnd()
    }
    private fun invoke15(extra: RowScope, composer: Composer, i: Int) = Unit.apply {
        if (composer.shouldExecute(i and 0b10001 != 0b10000, i and 0b00001)) {
            // Colours the OK label with the theme's onSurface colour instead of setting a text
            // style.
            Text(text = stringResource(id = R.string.misc_ok), color = MaterialTheme.colorScheme.run { onSurface }) }
        else composer.skipToGroupEnd()
    }
    private fun invoke16(extra: LazyItemScope, composer: Composer, i: Int) = Unit.apply {
        if (composer.shouldExecute(i and 0b10001 != 0b10000, i and 0b00001)) {
            // A full-width Box 200 dp tall, with the 2 dp stroke spinner centred through its align
            // modifier.
            Box(modifier = Modifier.fillMaxWidth().height(200.dp), contentAlignment = Alignment.TopStart,
                content = {
                    CircularProgressIndicator(modifier = Modifier.align(Alignment.Center),
                        color = MaterialTheme.colorScheme.run { onSurface }, strokeWidth = 2.dp) }) }
        else composer.skipToGroupEnd()
    }
    /**
     * Each index casts its arguments to the body's types, and a mismatched argument throws
     * ClassCastException. The else branch serves 16 and any other index, including negative ones.
     */
    override fun invoke(it: Any?, it_: Any?, p2: Any?): Any? { return when (caseIndex) {
        0 -> invoke1(it as ContextMenuColors, it_ as Composer, p2 as Int)
        1 -> invoke2(it as SnackbarHostState, it_ as Composer, p2 as Int)
        // Index 2 runs the same body as index 1.
        2 -> invoke2(it as SnackbarHostState, it_ as Composer, p2 as Int)
        3 -> invoke3(it as SnackbarData, it_ as Composer, p2 as Int)
        4 -> invoke4(it as MeasureScope, it_ as Measurable, p2 as Constraints)
        5 -> invoke5(it as MeasureScope, it_ as Measurable, p2 as Constraints)
        6 -> invoke6(it as MeasureScope, it_ as Measurable, p2 as Constraints)
        7 -> invoke7(it as SlotGroup, it_ as ViewInfo, p2 as List<*>)
        8 -> invoke8(it as LazyItemScope, it_ as Composer, p2 as Int)
        9 -> invoke9(it as LazyItemScope, it_ as Composer, p2 as Int)
        10 -> invoke10(it as LazyItemScope, it_ as Composer, p2 as Int)
        11 -> invoke11(it as List<*>, it_ as Composer, p2 as Int)
        12 -> invoke12(it as LazyItemScope, it_ as Composer, p2 as Int)
        13 -> invoke13(it as RowScope, it_ as Composer, p2 as Int)
        14 -> invoke14(it as RowScope, it_ as Composer, p2 as Int)
        15 -> invoke15(it as RowScope, it_ as Composer, p2 as Int)
        else -> invoke16(it as LazyItemScope, it_ as Composer, p2 as Int)
    } }
}
