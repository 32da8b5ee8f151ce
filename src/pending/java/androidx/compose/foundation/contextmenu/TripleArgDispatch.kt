/*
 * Acts as a three-argument function object whose branch is picked by kind, pairing two captured
 * values with the call's arguments. Most branches forward to a helper. The composable ones take p1
 * as the Composer and p2 as an Int mask, and they skip to the end of the group when the composer
 * says not to execute. Branches 4 to 6 serve coroutine internals: one hands an undelivered element
 * to a callback, and two release a mutex. The secondary constructor fixes kind 1 and stores its
 * arguments in swapped order, and branch 1 swaps them back.
 */
package androidx.compose.foundation.contextmenu

import android.os.Bundle
import android.text.Spannable
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.text.selection.SelectionMagnifierKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.ComposableLambdaKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.platform.extensions.SpannableExtensions_androidKt
import androidx.core.os.bundleOf
import androidx.fragment.compose.AndroidFragmentKt
import androidx.fragment.compose.FragmentState
import ie.dalmetix.base.view.compose.network.`MinoZaLayoutKt$MinoZaLayout$lambda$2$0$0$$inlined$AndroidFragment$1`
import ie.dalmetix.base.view.compose.page.tab.TabPagerKt
import ie.dalmetix.core.model.publishers.PublisherItem
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.internal.callUndeliveredElement
import kotlinx.coroutines.sync.CancellableContinuationWithOwner
import kotlinx.coroutines.sync.MutexImpl
import podcast.layout.InnerTabPagerContent
import app.minoza.MinoZaFragment

// Dispatches a three-argument lambda body chosen by kind, using two captured values.
class TripleArgDispatch(
    private val kind: Int,
    private val receiver0: Any?,
    private val receiver1: Any?,
) : (Any?, Any?, Any?) -> Any? {

    /**
     * A captured value or argument of the wrong type for the chosen kind fails at its cast with
     * ClassCastException.
     */
    override fun invoke(p: Any?, p1: Any?, p2: Any?): Any? = when (kind) {
        0 -> ContextMenuUiKt.menuColumnContent(
            receiver0 as (Any?) -> Any?,
            receiver1 as ContextMenuColors,
            p as ColumnScope,
            p1 as Composer,
            p2 as Int,
        )

        // receiver1 is passed first to undo the swapped storage from the secondary constructor, so
        // the provider reaches the first parameter.
        1 -> SelectionMagnifierKt.magnifierModifier(
            receiver1 as () -> Any?,
            receiver0 as (Any?) -> Any?,
            p as Modifier,
            p1 as Composer,
            p2 as Int,
        )

        2 -> SpannableExtensions_androidKt.applySpanStyle(
            receiver0 as Spannable,
            receiver1 as (Any?, Any?, Any?, Any?) -> Any?,
            p as SpanStyle,
            p1 as Int,
            p2 as Int,
        )

        3 -> run {
            val pageContent = receiver0 as List<Any?>
            val tabState = receiver1 as PagerState
            val padding = p as PaddingValues
            val composer = p1 as Composer
            val mask = p2 as Int
            // The else path calls skipToGroupEnd, so a skipped call still moves past this group
            // and the content emitted earlier stays in place.
            if (composer.shouldExecute((mask and 0x11) != 16, mask and 1)) {
                // The inner pager receives the same page list and pager state, along with a
                // remembered content lambda built from that list.
                TabPagerKt.InnerTabPager(
                    null,
                    pageContent,
                    tabState,
                    ComposableLambdaKt.rememberComposableLambda(
                        515575024,
                        true,
                        InnerTabPagerContent(pageContent, 1),
                        composer,
                        54,
                    ),
                    composer,
                    3072,
                    1,
                )
            } else {
                composer.skipToGroupEnd()
            }
        }

        // Only p2, the coroutine context, is used here, and p and p1 are ignored. receiver1 is the
        // element handed to the undelivered-element callback.
        4 -> {
            (receiver0 as (Any?) -> Unit).callUndeliveredElement(
                receiver1,
                p2 as CoroutineContext,
            )
        }

        // Releases the mutex for the captured owner and ignores all three arguments.
        5 -> (receiver0 as MutexImpl).unlock(receiver1)

        6 -> run {
            // The mutex owner is set to the continuation's owner before unlock is called with that
            // same owner, so unlock sees a matching owner.
            MutexImpl.ownerUpdater.set(
                receiver0 as MutexImpl,
                (receiver1 as CancellableContinuationWithOwner).owner,
            )
            (receiver0 as MutexImpl).unlock((receiver1 as CancellableContinuationWithOwner).owner)
        }

        else -> run {
            // Any kind other than 0 to 6 ends up here and hosts a fragment inside the lazy item.
            val playerModel = receiver0 as FragmentState
            val publisherState = receiver1 as State<PublisherItem?>
            val lazyItem = p as LazyItemScope
            val composer = p1 as Composer
            val mask = p2 as Int
            if (composer.shouldExecute((mask and 0x11) != 16, mask and 1)) {
                val namedFragmentInstance: Class<MinoZaFragment> = MinoZaFragment::class.java
                val modifier: Modifier = Modifier
                // When the publisher state holds null, the id is null, and that null is still put
                // into the bundle under intent_publisher.
                val publisherId = publisherState.value?.id
                val networkArgs: Bundle = bundleOf(
                    Pair("intent_publisher", publisherId),
                )
                // The fragment call sits inside a replaceable group; the start and end calls must
                // stay paired on this path.
                composer.startReplaceableGroup(1765406104)
                AndroidFragmentKt.AndroidFragment(
                    namedFragmentInstance,
                    modifier,
                    playerModel,
                    networkArgs,
                    `MinoZaLayoutKt$MinoZaLayout$lambda$2$0$0$$inlined$AndroidFragment$1`.INSTANCE,
                    composer,
                    0,
                    0,
                )
                composer.endReplaceableGroup()
            } else {
                composer.skipToGroupEnd()
            }
        }
    }

    /**
     * Builds a kind 1 instance with the callback in receiver0 and the provider in receiver1.
     */
    constructor(provider: () -> Any?, callback: (Any?) -> Any?) : this(1, callback, provider)
}
