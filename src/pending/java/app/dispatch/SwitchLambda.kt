/*
 * Runs one of 26 bodies, chosen by caseId, each time the object is called with one argument.
 * caseId and three captured values are fixed at construction. Each body casts the captured values
 * and the argument to the types it expects, so the case number must be paired with values of the
 * matching types or the casts throw ClassCastException. The cases cover Compose placement, drawer
 * and tooltip semantics, animation steps, LiveData and lifecycle observers, navigation, Task
 * completion and app callbacks. Any caseId other than 0 through 24 falls to the lazy list branch
 * at the end.
 */
package app.dispatch

import android.content.Context
import android.util.Pair
import androidx.car.app.utils.e_2
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.g_2
import androidx.compose.animation.core.h_2
import androidx.compose.foundation.BasicTooltipKt
import androidx.compose.foundation.BasicTooltipState
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.layout.LazyLayoutMeasureScope
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridMeasureContext
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridMeasureKt
import androidx.compose.foundation.o_2
import androidx.compose.foundation.text.contextmenu.builder.TextContextMenuBuilderScope
import androidx.compose.foundation.text.input.internal.selection.TextFieldSelectionState
import androidx.compose.foundation.text.input.internal.selection.TextFieldSelectionStateKt
import androidx.compose.foundation.text.input.internal.selection.TextFieldSelectionState_androidKt
import androidx.compose.material.BottomDrawerValue
import androidx.compose.material.i0_2
import androidx.compose.material.q0_2
import androidx.compose.material.s1_2
import androidx.compose.material.z0_2
import androidx.compose.material3.k9_2
import androidx.compose.material3.m5_2
import androidx.compose.material3.o0
import androidx.compose.material3.v0_2
import androidx.compose.material3.y8_2
import androidx.compose.runtime.b5_2
import androidx.compose.runtime.g1
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.j2_2
import androidx.compose.runtime.l5_2
import androidx.compose.ui.Alignment
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.ClipOp
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.dismiss
import androidx.compose.ui.semantics.paneTitle
import androidx.compose.ui.tooling.animation.PreviewAnimationClock
import androidx.compose.ui.unit.Density
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.j1_2
import androidx.lifecycle.k1_2

import com.google.android.gms.tasks.CancellationTokenSource
import com.google.android.gms.tasks.RuntimeExecutionException
import com.google.android.gms.tasks.TaskCompletionSource

import d1.f_2

import g4.e1_2
import g4.n1_2
import g4.p1_2
import g4.x_2

import ie.dalmetix.base.service.BellaVexAndroidAutoService
import ie.dalmetix.core.model.authentication.BellavexDatabaseManager
import ie.dalmetix.core.model.authentication.ReadUserHandler
import ie.dalmetix.core.model.user.BellavexUser
import ie.dalmetix.core.model.user.User

import java.util.concurrent.CancellationException

import kotlin.jvm.internal.Ref
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

import kotlinx.coroutines.Deferred
import kotlinx.coroutines.l0_2

import syratec.ComposableMenuSingletons

import stacks.StackListKt

import users.AuthListener

/**
 * Function object that runs one of several bodies, chosen by [caseId], on its
 * three captured values and the invocation argument.
 */
class SwitchLambda : (Any?) -> Any? {

    /**
     * Selects the branch in invoke. It is set once by either constructor and never changes, so one
     * instance always runs the same body.
     */
    val caseId: Int
    /**
     * The types of the three captured values depend on caseId, and the cases use them in different
     * roles and argument orders.
     */
    val capturedFirst: Any?
    val capturedSecond: Any?
    val capturedThird: Any?

    constructor(capturedFirst: LifecycleOwner?, capturedSecond: ((Any?) -> Any?)?, capturedThird: (() -> Any?)?) {
        // The three-argument constructor always selects case 15, which reads capturedFirst as the
        // LifecycleOwner, capturedSecond as the listener function and capturedThird as the stop
        // callback.
        this.caseId = 15
        this.capturedFirst = capturedFirst
        this.capturedSecond = capturedSecond
        this.capturedThird = capturedThird
    }

    /**
     * The parameter order is capturedSecond, caseId, capturedFirst, capturedThird. Passing
     * capturedFirst first would feed the wrong value to every cast in the chosen case.
     */
    constructor(capturedSecond: Any?, caseId: Int, capturedFirst: Any?, capturedThird: Any?) {
        this.caseId = caseId
        this.capturedFirst = capturedFirst
        this.capturedSecond = capturedSecond
        this.capturedThird = capturedThird
    }

    /**
     * Returns whatever the chosen body produces: Unit for side-effect cases, a handle, entry or
     * helper result elsewhere. An argument of the wrong type fails at its cast before any work is
     * done.
     */
    override fun invoke(param: Any?): Any? {
        return when (caseId) {
            0 -> {
                // Observe the LiveData for the owner's lifecycle; the returned handle removes the observer.
                val scope = capturedSecond as LiveData<Any?>
                val owner = capturedFirst as LifecycleOwner
                val listener = capturedThird as j2_2<Any?>
                val optionalEvent = param as g1
                val observer = StateObserver(listener, 0)
                // LiveData.observe ties the observer to the owner's lifecycle, so values reach it
                // only while the owner is active, and it is removed when the owner is destroyed.
                scope.observe(owner, observer)
                // The handle keeps the same LiveData and observer pair that was registered, so a
                // later removal targets exactly this registration.
                LiveDataEffects.ObserverHandle(scope, observer)
            }
            // The helper's result is returned unchanged. Its arguments are capturedSecond,
            // capturedFirst, capturedThird, then the argument.
            1 -> BasicTooltipKt.c(
                capturedSecond as String,
                capturedFirst as l0_2,
                capturedThird as BasicTooltipState,
                param as SemanticsPropertyReceiver
            )
            // The list comes from capturedSecond and the measure context from capturedFirst. Case
            // 3 swaps these roles.
            2 -> LazyStaggeredGridMeasureKt.a(
                capturedSecond as List<*>,
                capturedFirst as LazyStaggeredGridMeasureContext,
                capturedThird as LazyLayoutMeasureScope,
                param as Placeable.PlacementScope
            )
            // Here the context is capturedSecond and the list is capturedFirst, the reverse of
            // case 2.
            3 -> LazyStaggeredGridMeasureKt.c(
                capturedSecond as LazyStaggeredGridMeasureContext,
                capturedFirst as ArrayList<*>,
                capturedThird as LazyLayoutMeasureScope,
                param as Placeable.PlacementScope
            )
            // Both Ref.LongRef values are passed in, so the helper can read and update them across
            // calls of this same instance.
            4 -> TextFieldSelectionState.l(
                capturedSecond as Ref.LongRef,
                capturedFirst as TextFieldSelectionState,
                capturedThird as Ref.LongRef,
                param as Offset
            )
            // Both function values are passed uninvoked; whether they are called is left to the
            // helper.
            5 -> TextFieldSelectionStateKt.a(
                capturedSecond as () -> Any?,
                capturedFirst as TextFieldSelectionState,
                capturedThird as () -> Any?,
                param as Offset
            )
            // The helper receives the selection state, the scope, the Context and the menu builder
            // scope from this call.
            6 -> TextFieldSelectionState_androidKt.d(
                capturedSecond as TextFieldSelectionState,
                capturedFirst as l0_2,
                capturedThird as Context,
                param as TextContextMenuBuilderScope
            )
            // Unlike the other helper cases, the argument goes first here, followed by
            // capturedSecond, capturedFirst and capturedThird.
            7 -> androidx.compose.material.h_2(
                param as BottomDrawerValue,
                capturedSecond as Density,
                capturedFirst as (Any?) -> Any?,
                capturedThird as h_2
            )
            8 -> {
                val scope = capturedSecond as MeasureScope
                val state = capturedFirst as i0_2
                val placeable = capturedThird as Placeable
                val placementScope = param as Placeable.PlacementScope

                // In the lookahead pass the position comes from the anchors for the value read
                // from state.a.h. In the normal pass it comes from the current offset, so
                // lookahead layout works from the anchored position rather than the live one.
                val value = if (scope.isLookingAhead) {
                    (state.a.getAnchors() as s1_2).positionOf(state.a.h.getValue())
                } else {
                    state.a.requireOffset()
                }
                // The offset is applied on one axis only, chosen by state.c.
                val vertical = state.c == Orientation.Vertical

                // Example: Horizontal with value 12.6 places at (13, 0); Vertical with value 12.4
                // places at (0, 12).
                val x = if (state.c == Orientation.Horizontal) value else 0.0f
                val y = if (vertical) value else 0.0f
                placementScope.place(placeable, x.roundToInt(), y.roundToInt(), 0.0f)
            }
            9 -> {
                // Pane title, plus a dismiss action while the drawer is open.
                val title = capturedSecond as String
                val drawerState = capturedFirst as z0_2
                val closeScope = capturedThird as l0_2
                val semantics = param as SemanticsPropertyReceiver

                // The title is set on every call, whether the drawer is open or closed.
                semantics.paneTitle = title
                // The dismiss action exists only while isOpen is true, so accessibility services
                // are offered no dismiss on a closed drawer.
                if (drawerState.isOpen()) {
                    // The action object is built with tag 0 here and tag 1 in case 10, together
                    // with the drawer state and the scope.
                    semantics.dismiss(null, q0_2(0, drawerState, closeScope))
                }
                Unit
            }
            10 -> {
                // Same as case 9 for the other drawer state type.
                val title = capturedSecond as String
                val drawerState = capturedFirst as androidx.compose.material.h_2
                val closeScope = capturedThird as l0_2
                val semantics = param as SemanticsPropertyReceiver

                semantics.paneTitle = title
                if (drawerState.isOpen()) {
                    semantics.dismiss(null, q0_2(1, drawerState, closeScope))
                }
                Unit
            }
            11 -> {
                // Applies each animation step to heightOffset and cancels once
                // the offset stops following the animation.
                val lastValue = capturedSecond as Ref.FloatRef
                val sheetState = capturedFirst as k9_2
                val velocityAccum = capturedThird as Ref.FloatRef
                val drag = param as g_2<*, *>

                // Each call receives one animation frame; the animated value is read from drag.e.
                val current = ((drag.e as b5_2<*>).value as Number).toFloat()
                // delta is measured from the value stored on the previous frame. Example: last 10,
                // current 25 gives delta 15.
                val delta = current - lastValue.element
                val prevOffset = sheetState.heightOffset
                sheetState.heightOffset = prevOffset + delta
                // actualDelta is how far heightOffset really moved after the assignment, which can
                // differ from delta if the setter stores another value.
                val actualDelta = abs(prevOffset - sheetState.heightOffset)
                // Storing the current value makes the next frame's delta start from here.
                lastValue.element = ((drag.e as b5_2<*>).value as Number).toFloat()
                // This is overwritten each frame, not summed, so after the animation it holds the
                // last frame's velocity for the caller.
                velocityAccum.element = (drag.velocity as Number).toFloat()
                // Example: delta 15 with movement 15 continues, while movement 5 gives |15 − 5| =
                // 10 > 0.5 and stops the animation.
                if (abs(delta - actualDelta) > 0.5f) {
                    drag.cancelAnimation()
                }
                Unit
            }
            12 -> {
                // Same as case 11 for the other state type.
                val lastValue = capturedSecond as Ref.FloatRef
                // This body is the same as case 11, with a v0_2 instead of a k9_2.
                val sheetState = capturedFirst as v0_2
                val velocityAccum = capturedThird as Ref.FloatRef
                val drag = param as g_2<*, *>

                val current = ((drag.e as b5_2<*>).value as Number).toFloat()
                val delta = current - lastValue.element
                val prevOffset = sheetState.heightOffset
                sheetState.heightOffset = prevOffset + delta
                val actualDelta = abs(prevOffset - sheetState.heightOffset)
                lastValue.element = ((drag.e as b5_2<*>).value as Number).toFloat()
                velocityAccum.element = (drag.velocity as Number).toFloat()
                if (abs(delta - actualDelta) > 0.5f) {
                    drag.cancelAnimation()
                }
                Unit
            }
            13 -> {
                // Places the anchor at the origin and the popup above its end,
                // kept within the rulers' bounds.
                val popup = capturedSecond as Placeable
                val density = capturedFirst as MeasureScope
                val anchor = capturedThird as Placeable
                val placementScope = param as Placeable.PlacementScope

                // The popup width, compared against a threshold converted to pixels, decides which
                // margins are used below.
                val tooBig = popup.width > density.roundToPx_0680j_4(q0.g_2.h)
                val xMargin = if (tooBig) o0.b else o0.d
                val yMargin = if (tooBig) o0.c else o0.d

                // The anchor always sits at the origin and is placed before the popup.
                placementScope.placeRelative(anchor, 0, 0, 0.0f)
                // x is the smaller of anchor width minus the margin and the ruler position minus
                // the popup width. With no ruler value the default +∞ becomes Int.MAX_VALUE, so
                // the anchor term wins. Example: width 300 and margin 16 give x = 284.
                val x = min(anchor.width - density.roundToPx_0680j_4(xMargin), placementScope.current(o0.f, Float.POSITIVE_INFINITY).toInt() - popup.width)
                // With no ruler value, −∞ becomes Int.MIN_VALUE, so y = margin − popup height.
                // Example: margin 16 and height 100 give −84, putting the popup above the origin.
                val y = max(density.roundToPx_0680j_4(yMargin) - popup.height, placementScope.current(o0.e, Float.NEGATIVE_INFINITY).toInt())

                placementScope.placeRelative(popup, x, y, 0.0f)
            }
            14 -> {
                // Draws the content everywhere except in the rectangle around
                // the aligned item.
                val sizeProviderOptional = capturedSecond as () -> Any?
                val padding = capturedFirst as PaddingValues
                val alignmentOptional = capturedThird as Alignment.Horizontal
                val drawScope = param as ContentDrawScope

                // Size packs width bits in the high 32 bits and height bits in the low 32 bits.
                // The shifts below unpack them.
                val unboxedSize = ((sizeProviderOptional.invoke() as Size)).unbox_impl()
                val w = Float.fromBits((unboxedSize shr 32).toInt())

                // When the provided width is zero or less, the content is drawn with no clip at
                // all.
                if (w > 0.0f) {
                    val indicatorHorizontalPadding = drawScope.toPx_0680j_4(m5_2.a)
                    val leftPadding = drawScope.toPx_0680j_4(padding.calculateLeftPadding_u2uoSUM(drawScope.layoutDirection))
                    val rightPadding = drawScope.toPx_0680j_4(padding.calculateRightPadding_u2uoSUM(drawScope.layoutDirection))

                    val width = Float.fromBits((drawScope.getSize_NH_jbRc() shr 32).toInt())
                    // paint is the item's left edge: the left padding plus the alignment offset
                    // inside the padded width. Example: width 400, padding 16 on each side, item
                    // 100, centered: align(100, 368) = 134, so paint is 150.
                    val paint = leftPadding + alignmentOptional.align(
                        w.roundToInt(),
                        (width - leftPadding - rightPadding).roundToInt(),
                        drawScope.layoutDirection
                    )

                    val center = paint + w / 2f
                    // Continuing the example with padding 8: the center is 200, left is 142 and
                    // right is 258. Both ends are clamped to the draw area.
                    var indicatorLeft = center - w / 2f - indicatorHorizontalPadding
                    if (indicatorLeft < 0f) {
                        indicatorLeft = 0f
                    }

                    var indicatorRight = center + w / 2f + indicatorHorizontalPadding
                    val drawScopeWidth = Float.fromBits((drawScope.getSize_NH_jbRc() shr 32).toInt())
                    if (indicatorRight > drawScopeWidth) {
                        indicatorRight = drawScopeWidth
                    }

                    // The cut-out spans from −h/2 to h/2, centered on the top edge at y = 0.
                    val h = Float.fromBits((unboxedSize and 4294967295L).toInt())
                    val top = -h / 2f
                    val bottom = h / 2f

                    // Difference clips away the rectangle, so content is drawn only outside it.
                    val operation = ClipOp.Difference
                    val drawContext = drawScope.drawContext
                    val size = drawContext.getSize_NH_jbRc()
                    // The canvas is saved before clipping so the clip applies only to this
                    // drawContent.
                    drawContext.canvas.save()
                    try {
                        drawContext.transform.clipRect_N_I0leg(indicatorLeft, top, indicatorRight, bottom, operation)
                        drawScope.drawContent()
                    } finally {
                        // This call runs whether or not drawContent throws, with the size captured
                        // before the clip.
                        o_2.A(drawContext, size)
                    }
                } else {
                    drawScope.drawContent()
                }
            }
            15 -> {
                // Adds a lifecycle observer; the returned handle takes it off again.
                val owner = capturedFirst as LifecycleOwner
                val listener = capturedSecond as (Any?) -> Any?
                val compositionStop = capturedThird as () -> Any?
                val unusedParam = param as g1

                val observer = androidx.compose.material3.internal.a_2(listener, 0)
                owner.lifecycle.addObserver(observer)
                // The value returned by this call is the case's result. It receives the stop
                // callback, the owner and the registered observer.
                androidx.compose.material3.internal.b(compositionStop, owner, observer)
            }
            16 -> {
                // Stores the size scaled by the current fraction when it changed.
                val anim = capturedSecond as y8_2
                val offsetFractionAnim = capturedFirst as l5_2<*>
                val viewingSize = capturedThird as j2_2<Any?>
                val sizeOptional = param as Size

                // For the y8_2.a_2 variant this case returns at once and leaves viewingSize
                // untouched.
                if (anim is y8_2.a_2) {
                    return Unit
                }

                val fraction = (offsetFractionAnim.value as Number).toFloat()
                // Both dimensions are scaled by the same fraction. Example: 200×100 at fraction
                // 0.5 gives 100×50.
                val w = Float.fromBits((sizeOptional.unbox_impl() shr 32).toInt()) * fraction
                val h = Float.fromBits((sizeOptional.unbox_impl() and 4294967295L).toInt()) * fraction

                val oldW = Float.fromBits(((viewingSize.value as Size).unbox_impl() shr 32).toInt())
                val oldH = Float.fromBits(((viewingSize.value as Size).unbox_impl() and 4294967295L).toInt())
                // The value is written only when either dimension differs, so equal sizes cause no
                // write.
                if (oldW != w || oldH != h) {
                    // The floats are packed back the same way: width bits shifted into the high
                    // word, height bits masked into the low word.
                    viewingSize.value = Size.box_impl(Size.constructor_impl((w.toRawBits().toLong() shl 32) or (h.toRawBits().toLong() and 4294967295L)))
                }
                Unit
            }
            17 -> {
                // Moves the mediator over to the LiveData mapped from the new value.
                val sourceFn = capturedSecond as (Any?) -> Any?
                val sourceRef = capturedFirst as Ref.ObjectRef<Any?>
                val mediator = capturedThird as MediatorLiveData<Any?>
                // The mapping function may return null, and that is handled below.
                val emission = sourceFn.invoke(param) as LiveData<Any?>?
                val element = sourceRef.element
                // If the mapped LiveData is the one already tracked, the mediator is left as it
                // is.
                if (element != emission) {
                    if (element != null) {
                        // The old source is removed before switching, so the mediator stops
                        // receiving its values.
                        mediator.removeSource(element as LiveData<Any?>)
                    }
                    sourceRef.element = emission
                    // A null result leaves the mediator with no source until a later value maps to
                    // a non-null LiveData.
                    if (emission != null) {
                        val onChanged = j1_2(mediator, 0)
                        mediator.addSource(emission, k1_2(onChanged, 0))
                    }
                }
                Unit
            }
            18 -> {
                // Registers the entry under its key; each key may be used once.
                val record = capturedSecond as d1.g_2
                val entry = capturedThird as d1.n_2
                val unused = param as g1

                // A key already present in record.b throws, so a second registration fails before
                // anything changes.
                if (record.b.contains(capturedFirst)) {
                    throw IllegalArgumentException(
                        "Key " + capturedFirst + " was used multiple times "
                    )
                }

                // The key moves from record.a to record.b before f_2 runs. f_2's result is what
                // this case returns.
                record.a.remove(capturedFirst)
                record.b.set(capturedFirst, entry)
                f_2(record, capturedFirst, entry)
            }
            19 -> {
                // Navigates to the entry's destination; a different resulting
                // destination gets a new back stack entry.
                val navGraph = capturedSecond as p1_2
                val navigator = capturedFirst as e1_2
                val popUpTo = capturedThird as n1_2
                val optionalParam = param as x_2

                val navigatorExtras = optionalParam.h
                // If the destination is not a g4.v0_2, the case returns null without navigating.
                val destination = optionalParam.b_4 as? g4.v0_2

                var result: Any? = null
                if (destination != null) {
                    // The navigate call may return null, and that also makes the result null.
                    val navController = navGraph.navigate(destination, navigatorExtras.arguments, navigator, popUpTo)

                    if (navController != null) {
                        // If the same destination comes back, the incoming entry is returned
                        // unchanged. Otherwise a new entry is built with the default arguments
                        // added to the extras' arguments.
                        if (navController == destination) {
                            result = optionalParam
                        } else {
                            result = navGraph.a().createBackStackEntry(
                                navController,
                                navController.b.addInDefaultArgs(navigatorExtras.arguments)
                            )
                        }
                    }
                }

                result
            }
            // The argument is passed without a cast, so any type reaches the helper.
            20 -> PreviewAnimationClock.c(
                capturedSecond as Transition<*>,
                capturedFirst as () -> Any?,
                capturedThird as PreviewAnimationClock,
                param
            )
            21 -> {
                // Completes the task from the deferred, or cancels it.
                val cancellationSource = capturedSecond as CancellationTokenSource
                val task = capturedFirst as Deferred<*>
                val taskCompletionSource = capturedThird as TaskCompletionSource<Any?>
                val optionalParam = param as Throwable?

                if (optionalParam !is CancellationException) {
                    // getCompletionExceptionOrNull and getCompleted throw if the deferred has not
                    // completed, so this case must run only after the deferred finishes.
                    val exception = task.getCompletionExceptionOrNull()
                    if (exception == null) {
                        taskCompletionSource.setResult(task.getCompleted())
                    } else {
                        // A Throwable that is not an Exception, such as an Error, is wrapped
                        // because setException accepts only Exception.
                        val cause = exception as? Exception ?: RuntimeExecutionException(exception)
                        taskCompletionSource.setException(cause)
                    }
                } else {
                    cancellationSource.cancel()
                }
                Unit
            }
            22 -> {
                val stables = capturedSecond as BellaVexAndroidAutoService
                val cars = capturedFirst as ArrayList<*>
                val car = capturedThird as String
                val commands = param as List<*>

                // Each call starts a new thread that runs e_2 with the commands, service, list and
                // string. invoke returns without waiting for it.
                val thread = Thread(e_2(commands, stables, cars, car))
                thread.start()
            }
            23 -> {
                val userHandler = capturedSecond as ReadUserHandler
                val listener = capturedFirst as AuthListener
                val activity = capturedThird as BellavexDatabaseManager
                val fromAwait = param as Pair<*, *>
                // The helper's result is returned. Its arguments are capturedSecond,
                // capturedFirst, capturedThird, then the Pair.
                ReadUserHandler.invokeOnCancelledResult(userHandler, listener, activity, fromAwait)
            }
            24 -> {
                val userHandler = capturedSecond as (Any?) -> Any?
                val user = capturedFirst as BellavexUser
                val id = capturedThird as String
                val fromAwait = param as Pair<*, *>
                // The same pattern as case 23: the captured function, user and id come first,
                // followed by the Pair from the call.
                User.handleUserUpdateResult(userHandler, user, id, fromAwait)
            }
            else -> {
                // One leading item, then the list content or a fallback item when it is empty.
                val arrowsState = capturedSecond as androidx.fragment.compose.b
                val clickHandler = capturedFirst as l5_2<*>
                val content = capturedThird as l5_2<*>
                val scope = param as LazyListScope

                // The leading item is added on every call, before the list content or the
                // fallback.
                scope.item(contentType = null, key = null, content = ComposableLambdaImpl(1547322820, true, androidx.compose.foundation.contextmenu.h_2(7, arrowsState, clickHandler)))

                // A null or empty list both lead to the fallback item. The value is read again for
                // the non-empty branch.
                val value = content.value as ArrayList<*>?
                if (value != null && !value.isEmpty()) {
                    StackListKt.stack(scope, content.value as ArrayList<*>)
                } else {
                    scope.item(contentType = null, key = null, content = ComposableMenuSingletons.lambda)
                }
                Unit
            }
        }
    }
}
