/*
 * Builds many different two-argument callbacks from one class, with an integer fixed at
 * construction choosing which body runs on each call. Each call casts both arguments to the types
 * its branch expects, so arguments of the wrong type throw ClassCastException. Branches delegate
 * to a helper, render composable content, fold coroutine-context or other elements, or look up a
 * serializer. Composable branches read a Composer and an int flags value and skip their group when
 * the composer allows it. An instance holds only its selector and shares no state between calls.
 */
package androidx.compose.ui.text

import androidx.compose.foundation.ImageKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.material3.TextKt
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.PainterResources_androidKt
import androidx.compose.ui.res.StringResources_androidKt
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.LineBreak
import androidx.compose.ui.text.style.TextMotion
import androidx.compose.ui.tooling.`ComposableSingletons$ComposeViewAdapter_androidKt`
import androidx.compose.ui.tooling.`ComposableSingletons$PreviewActivity_androidKt`
import androidx.compose.ui.unit.Dp
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import app.ui.compose.AppBarComponents
import com.renvolia.framework.base.download.AIMDownloadEvent
import com.renvolia.framework.download.DownloadManager2
import f20.j0_2
import ie.dalmetix.base.model.androidauto.AndroidAutoRepo
import ie.dalmetix.base.view.activity.home.library.LibraryListFunction
import ie.dalmetix.base.view.compose.page.tab.TabRowDefaults
import ie.dalmetix.core.model.revenuecat.RevenueCatManager
import app.dispatch2.n_2
import kotlin.coroutines.CombinedContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.r2_2
import app.premium.PremiumViewModel
import app.resources.DrawableIds
import app.resources.StringResourceIds

/**
 * Two-argument function that runs one of several bodies, chosen by [kind].
 */
class SwitchLambda(@JvmField val kind: Int) : (Any?, Any?) -> Any? {
    /**
     * Returns the branch's value; composable and side-effect branches return Unit, and a selector
     * outside 0 to 28 casts the first argument to Boolean and returns it.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            // Selectors 0 to 7 pair the first argument with a text style or value and return
            // whatever the matching helper returns, untouched.
            0 ->         return SaversKt.j(p1 as d1.r_2, p2 as SpanStyle)
            
            1 ->         return SaversKt.s(p1 as d1.r_2, p2 as TextLinkStyles)
            
            2 ->         return Savers_androidKt.d(p1 as d1.r_2, p2 as PlatformParagraphStyle)
            
            3 ->         return Savers_androidKt.i(p1 as d1.r_2, p2 as EmojiSupportMatch)
            
            4 ->         return Savers_androidKt.g(p1 as d1.r_2, p2 as LineBreak)
            
            5 ->         return Savers_androidKt.e(p1 as d1.r_2, p2 as TextMotion)
            
            6 ->         return Savers_androidKt.c(p1 as d1.r_2, p2 as TextMotion.Linearity)
            
            7 ->         return TextFieldValue.a(p1 as d1.r_2, p2 as TextFieldValue)
            
            // Selectors 8 to 10 forward the composer and flags unchanged to composable helpers.
            8 ->         return `ComposableSingletons$ComposeViewAdapter_androidKt`.a(p1 as Composer, p2 as Int)
            
            9 ->         return `ComposableSingletons$ComposeViewAdapter_androidKt`.b(p1 as Composer, p2 as Int)
            
            10 ->         return `ComposableSingletons$PreviewActivity_androidKt`.a(p1 as Composer, p2 as Int)
            
            // The first argument is ignored here; only the second is used.
            11 ->         return (p2 as g4.c1_2).saveState()
            
            12 ->         {
                val composer = p1 as Composer
                val intValue = p2 as Int
                // The first argument is true unless the low two bits of the flags are 2. For
                // example, flags 2 gives false, so the body may be skipped, while 0, 1 or 3 give
                // true. The low bit is passed on as the second argument.
                if (composer.shouldExecute((intValue and 3) != 2, intValue and 1)) {
                    // Composing outside any ViewModelStoreOwner fails here rather than creating an
                    // unowned view model.
                    val current = v3.a_2.getCurrent(composer, v3.a_2.`$stable`)
                        ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                    val factory = q3.a_2.createHiltViewModelFactory(current, composer, 0)
                    // Owners that provide default creation extras supply them; any other owner
                    // falls back to u3.b.
                    val extras = if (current is HasDefaultViewModelProviderFactory) {
                        current.defaultViewModelCreationExtras
                    } else {
                        u3.b
                    }
                    val viewModel = v3.c_2.viewModel(PremiumViewModel::class, current, null, factory, extras, composer, 0, 0) as PremiumViewModel
                    // The composed flag lives on the view model, so init runs once per instance
                    // even though this body re-runs on every recomposition.
                    if (!viewModel.composed) {
                        viewModel.init(RevenueCatManager)
                        viewModel.composed = true
                    }
                    // This branch and selector 22 differ only in the title string resource.
                    AppBarComponents.BellavexAppBar(
                        viewModel,
                        StringResources_androidKt.stringResource(StringResourceIds.main_navbar_podcasts, composer, 0),
                        TopAppBarDefaults.pinnedScrollBehavior(null, null, composer, TopAppBarDefaults.`$stable` shl 6, 3),
                        composer,
                        0,
                        0
                    )
                } else {
                    // When the body is not run, skipToGroupEnd keeps the content already composed
                    // for this group.
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            
            13 ->         {
                // The event is dispatched only when the flag is true and the event is present;
                // otherwise the call does nothing, and Unit is returned either way.
                val shouldDispatch = p1 as Boolean
                val event = p2 as AIMDownloadEvent?
                if (shouldDispatch && event != null) {
                    DownloadManager2.onDownloadEvent(event)
                }
                return Unit
            }
            
            14 ->         {
                val holder = p2 as d1.g_2
                // The map on the holder is updated in place, so the object returned is that same
                // map.
                val savedStates = holder.a
                // Stores each registry's state under its key; registries with nothing to save are dropped.
                holder.b.forEach { key, registry ->
                    val state = registry.performSave()
                    if (state.isEmpty()) {
                        savedStates.remove(key)
                    } else {
                        savedStates.put(key, state)
                    }
                }
                // Returns null when no registry had state and no earlier entries remain, rather
                // than an empty map.
                return if (!savedStates.isEmpty()) savedStates else null
            }
            
            // Returns the second argument as is, ignoring the first.
            15 ->         return p2
            
            16 ->         {
                // Used as a fold, this yields 0 if no element is an r2_2, the element itself if
                // exactly one is, or a count if two or more are. Tracing from 0: the first match
                // returns the element; the next match sees a non-Int, treats it as 1, and returns
                // 2; a third returns 3.
                val element = p2 as i10.j_2
                if (element is r2_2<*>) {
                    val count = p1 as? Int ?: 1
                    return if (count == 0) element else count + 1
                }
                return p1
            }
            
            17 ->         {
                // Keeps the first r2_2 seen and ignores later ones; the result is null if none is
                // found.
                val found = p1 as r2_2<*>?
                val element = p2 as i10.j_2
                if (found != null) {
                    return found
                }
                return element as? r2_2<*>
            }
            
            18 ->         {
                // For each r2_2 element, the value from c(state.a) is stored at b[d] and the
                // element at c[d], then d advances. Both arrays must have room for every matching
                // element.
                val state = p1 as j0_2
                val element = p2 as i10.j_2
                if (element is r2_2<*>) {
                    val oldValue = element.c(state.a)
                    val index = state.d
                    state.b[index] = oldValue
                    state.d = index + 1
                    state.c[index] = element
                }
                return state
            }
            
            19 ->         {
                // Joins elements with ", ": for example "" and A give "A", then "A" and B give "A,
                // B".
                val acc = p1 as String
                val element = p2 as i10.j_2
                return if (acc.length == 0) element.toString() else "$acc, $element"
            }
            
            20 ->         {
                val acc = p1 as i10.l_2
                val element = p2 as i10.j_2
                // Removing the element's own key first means the incoming element replaces any
                // existing element with that key instead of appearing twice.
                val removed = acc.minusKey(element.key)
                // If nothing else remains, the element alone is the whole context.
                if (removed === EmptyCoroutineContext) {
                    return element
                }
                // Keeps the continuation interceptor last in the combined context.
                val interceptor = removed.get(i10.f_2.Key)
                if (interceptor == null) {
                    return CombinedContext(removed, element)
                }
                val left = removed.minusKey(i10.f_2.Key)
                return if (left === EmptyCoroutineContext) {
                    CombinedContext(element, interceptor)
                } else {
                    CombinedContext(CombinedContext(left, element), interceptor)
                }
            }
            
            // Returns the comparator's result directly, so ordering follows
            // compareByScoreDescending.
            21 ->         return AndroidAutoRepo.compareByScoreDescending(p1 as Pair<*, *>, p2 as Pair<*, *>)
            
            22 ->         {
                val composer = p1 as Composer
                val intValue = p2 as Int
                if (composer.shouldExecute((intValue and 3) != 2, intValue and 1)) {
                    val current = v3.a_2.getCurrent(composer, v3.a_2.`$stable`)
                        ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                    val factory = q3.a_2.createHiltViewModelFactory(current, composer, 0)
                    val extras = if (current is HasDefaultViewModelProviderFactory) {
                        current.defaultViewModelCreationExtras
                    } else {
                        u3.b
                    }
                    val viewModel = v3.c_2.viewModel(PremiumViewModel::class, current, null, factory, extras, composer, 0, 0) as PremiumViewModel
                    if (!viewModel.composed) {
                        viewModel.init(RevenueCatManager)
                        viewModel.composed = true
                    }
                    // Same flow as selector 12, but titled with the library navbar string.
                    AppBarComponents.BellavexAppBar(
                        viewModel,
                        StringResources_androidKt.stringResource(StringResourceIds.main_navbar_library, composer, 0),
                        TopAppBarDefaults.pinnedScrollBehavior(null, null, composer, TopAppBarDefaults.`$stable` shl 6, 3),
                        composer,
                        0,
                        0
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            
            23 ->         {
                val composer = p1 as Composer
                val intValue = p2 as Int
                if (composer.shouldExecute((intValue and 3) != 2, intValue and 1)) {
                    // Draws the tab row divider with every optional parameter left at its default.
                    TabRowDefaults.Divider_9IZ8Weo(null, 0f, 0L, composer, 3072, 7)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            
            24 ->         {
                val composer = p1 as Composer
                val intValue = p2 as Int
                // Selector 24 emits nothing; it only skips the group when the composer does not
                // require execution.
                if (!composer.shouldExecute((intValue and 3) != 2, intValue and 1)) {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            
            25 ->         {
                val composer = p1 as Composer
                val intValue = p2 as Int
                if (composer.shouldExecute((intValue and 3) != 2, intValue and 1)) {
                    // Draws the drag handle icon at 24 by 24 dp with a null content description.
                    ImageKt.Image(
                        PainterResources_androidKt.painterResource(DrawableIds.ic_drag_handle, composer, 0),
                        null,
                        SizeKt.size_3ABfNKs(Modifier, Dp.constructor_impl(24f)),
                        null,
                        null,
                        0f,
                        null,
                        composer,
                        Painter.`$stable` or 0x1b0,
                        120
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            
            26 ->         {
                val composer = p1 as Composer
                val intValue = p2 as Int
                if (composer.shouldExecute((intValue and 3) != 2, intValue and 1)) {
                    // Shows the playlist hint string, with every other text parameter left at its
                    // default.
                    TextKt.Text_Nvy7gAk(
                        StringResources_androidKt.stringResource(StringResourceIds.playlist_dialog_playlist_hint, composer, 0),
                        null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                        composer, 0, 0, 262142
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            
            27 ->         {
                val clazz = p1 as z10.d_2<*>
                val types = p2 as List<*>
                // The !! throws NullPointerException if no serializers can be built for the type
                // arguments. Otherwise the result is the parametrized serializer, or null.
                val serializers = n_2.serializersForParameters(q20.e_2.a, types, true)!!
                return n_2.parametrizedSerializerOrNull(clazz, serializers, LibraryListFunction(types, 3))
            }
            
            28 ->         {
                val clazz = p1 as z10.d_2<*>
                val types = p2 as List<*>
                val serializers = n_2.serializersForParameters(q20.e_2.a, types, true)!!
                val serializer = n_2.parametrizedSerializerOrNull(clazz, serializers, LibraryListFunction(types, 4))
                // Does the same lookup as selector 27 but wraps a found serializer with
                // getNullable; it still returns null when none is found.
                return if (serializer != null) l20.a_2.getNullable(serializer) else null
            }
            
            else ->         return p1 as Boolean
        }
    }
}
