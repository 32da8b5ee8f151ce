package app.start

import android.graphics.Rect
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * Taps as a finger does: an ACTION_DOWN then ACTION_UP sent to a window's decor view at the centre
 * of the control's place there. Before a tap, and for each control a screen is checked for, it
 * records a fault where the control is 0 px, not wholly inside its window (after scrolling its
 * scrolling parent, if it has one) or, for a tap, where the view that takes the touch is not the
 * control or inside it; a tap that can't go on fails at once with every fault seen so far.
 */
class TouchWalk(private val screenWidth: Int, private val screenHeight: Int) {
    val faults = mutableListOf<String>()
    /** The last tap, for the message of a wait whose screen or effect does not come. */
    var last = "none"
        private set

    private fun fail(fault: String): Nothing {
        faults += fault
        throw AssertionError("the walk by touch stopped:\n" + faults.joinToString("\n"))
    }

    fun describe(v: View?): String {
        if (v == null) return "nothing"
        val id = if (v.id != View.NO_ID) runCatching { v.resources.getResourceEntryName(v.id) }.getOrNull() else null
        val tag = v.tag as? String
        val r = rectInWindow(v)
        return listOfNotNull(v.javaClass.simpleName, id?.let { "@$it" }, tag?.let { "tag=$it" }).joinToString(" ") +
            " [${r.left},${r.top} ${r.width()}x${r.height()}]"
    }

    private fun rectInWindow(v: View): Rect {
        val at = IntArray(2).also { v.getLocationInWindow(it) }
        return Rect(at[0], at[1], at[0] + v.width, at[1] + v.height)
    }

    private fun scrolls(v: View) = v.canScrollVertically(1) || v.canScrollVertically(-1) ||
        v.canScrollHorizontally(1) || v.canScrollHorizontally(-1)

    /**
     * Checks [control] ([name]) on [screen]: shown, not 0 px, wholly inside its window (a control
     * in a scrolling parent is scrolled into view first) and not cut off by a parent; records each
     * fault; true where it has none. A control its code hides is skipped unless it is to be tapped.
     */
    fun check(screen: String, name: String, control: View, tapped: Boolean = false): Boolean {
        val at = "$screen: $name (${describe(control)})"
        if (!control.isShown) {
            if (tapped) faults += "$at is not shown"
            return !tapped
        }
        if (control.width == 0 || control.height == 0) {
            faults += "$at is 0 px"
            return false
        }
        fun whole() = Rect().let { control.getGlobalVisibleRect(it) && it == rectInWindow(control) } &&
            rectInWindow(control.rootView).contains(rectInWindow(control)) &&
            control.rootView.width <= screenWidth && control.rootView.height <= screenHeight
        if (!whole() && generateSequence(control.parent as? View) { it.parent as? View }.any { scrolls(it) }) {
            control.requestRectangleOnScreen(Rect(0, 0, control.width, control.height), true)
            shadowOf(Looper.getMainLooper()).idle()
        }
        if (!whole()) {
            val seen = Rect().also { control.getGlobalVisibleRect(it) }
            faults += "$at lies outside the ${screenWidth}x$screenHeight window or is cut off (visible $seen)"
            return false
        }
        return true
    }

    /** Taps [control] ([name]) on [screen], whose window's decor view is [window], by touch. */
    fun tap(screen: String, name: String, window: View, control: View) {
        last = "$name on $screen"
        if (!check(screen, name, control, tapped = true)) fail(faults.removeAt(faults.size - 1))
        val r = rectInWindow(control)
        val hit = touch(window, r.exactCenterX(), r.exactCenterY())
        if (hit == null || generateSequence(hit) { it.parent as? View }.none { it === control }) {
            fail("$screen: $name (${describe(control)}) is not reached by a tap at its centre: it goes to ${describe(hit)}")
        }
    }

    /** Taps [control] and types [text] into it through its input connection, as a keyboard does. */
    fun type(screen: String, name: String, window: View, control: TextView, text: String) {
        tap(screen, name, window, control)
        shadowOf(Looper.getMainLooper()).idle()
        val input = control.onCreateInputConnection(android.view.inputmethod.EditorInfo())
            ?: fail("$screen: $name (${describe(control)}) takes no typing")
        input.commitText(text, 1)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Sends a tap at ([x], [y]) to [window]; returns the view that took its ACTION_DOWN (null: none). */
    private fun touch(window: View, x: Float, y: Float): View? {
        val time = SystemClock.uptimeMillis()
        val down = MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0)
        val taken = window.dispatchTouchEvent(down)
        down.recycle()
        val hit = if (taken) taker(window) else null
        val up = MotionEvent.obtain(time, time + 50, if (hit == null) MotionEvent.ACTION_CANCEL else MotionEvent.ACTION_UP, x, y, 0)
        window.dispatchTouchEvent(up)
        up.recycle()
        return hit
    }

    private val firstTarget = ViewGroup::class.java.getDeclaredField("mFirstTouchTarget").apply { isAccessible = true }
    private val targetChild = firstTarget.type.getDeclaredField("child").apply { isAccessible = true }
    private fun target(group: ViewGroup): View? = firstTarget.get(group)?.let { targetChild.get(it) as View? }

    /**
     * The view that took the touch going on: the chain of each group's touch target from [window];
     * Compose passes a touch to a view inside it (an AndroidView, a fragment) by itself, so from a
     * Compose view the chain goes on at the group within it that holds a target.
     */
    private fun taker(window: View): View {
        var v = window
        while (true) {
            val group = v as? ViewGroup ?: return v
            v = target(group)
                ?: (if (v is RootForTest) views(v).drop(1).filterIsInstance<ViewGroup>().firstOrNull { target(it) != null } else null)
                ?: return v
        }
    }

    // Compose (home): nodes, checks and taps

    private fun composeViews(window: View) = views(window).filterIsInstance<RootForTest>().filter { (it as View).isShown }

    fun nodes(window: View): List<Pair<View, SemanticsNode>> =
        composeViews(window).flatMap { root -> preorder(root.semanticsOwner.rootSemanticsNode).map { (root as View) to it } }

    /** The node on [window] that shows [text] and takes a tap (the smallest such). */
    fun clickable(window: View, text: String): Pair<View, SemanticsNode>? =
        nodes(window).filter { SemanticsActions.OnClick in it.second.config && text in texts(it.second) }
            .minByOrNull { texts(it.second).size }

    /** Checks a Compose control, as [check] does a view. */
    fun check(screen: String, name: String, window: View, node: SemanticsNode): Boolean {
        val b = node.boundsInWindow
        val at = "$screen: $name (Compose node ${texts(node).take(3)} [${b.left.toInt()},${b.top.toInt()} ${b.width.toInt()}x${b.height.toInt()}])"
        if (b.width < 1 || b.height < 1) {
            faults += "$at is 0 px"
            return false
        }
        if (b.left < 0 || b.top < 0 || b.right > minOf(window.width, screenWidth) || b.bottom > minOf(window.height, screenHeight)) {
            faults += "$at lies outside the ${screenWidth}x$screenHeight window"
            return false
        }
        return true
    }

    /**
     * Taps the Compose control [find] gives ([name]) on [screen] by touch, scrolling its scrolling
     * parent to bring it in first; the view taking the touch must be the Compose view holding it,
     * and the topmost node there that takes a tap must be it or inside it.
     */
    fun tap(screen: String, name: String, window: View, find: () -> Pair<View, SemanticsNode>?) {
        last = "$name on $screen"
        var found = find() ?: fail("$screen: $name is not there")
        val b = found.second.boundsInWindow
        val scroller = generateSequence(found.second.parent) { it.parent }.firstOrNull { SemanticsActions.ScrollBy in it.config }
        if (scroller != null && (b.bottom > window.height || b.top < 0)) {
            val view = scroller.boundsInWindow
            val dy = if (b.bottom > view.bottom) b.bottom - view.bottom else b.top - view.top
            scroller.config[SemanticsActions.ScrollBy].action!!.invoke(0f, dy)
            idle(window)
            found = find() ?: fail("$screen: $name is gone after scrolling it into view")
        }
        if (!check(screen, name, window, found.second)) fail(faults.removeAt(faults.size - 1))
        val (owner, node) = found
        val x = node.boundsInWindow.center.x
        val y = node.boundsInWindow.center.y
        val top = nodes(window).filter { it.first === owner && SemanticsActions.OnClick in it.second.config && it.second.boundsInWindow.contains(node.boundsInWindow.center) }
            .lastOrNull()?.second
        if (top == null || generateSequence(top) { it.parent }.none { it.id == node.id }) {
            fail("$screen: $name (Compose node ${texts(node).take(3)}) is covered at its centre by ${top?.let { texts(it).take(3) }}")
        }
        val hit = touch(window, x, y)
        if (hit !== owner) fail("$screen: $name (Compose node ${texts(node).take(3)}) is not reached by a tap at its centre: it goes to ${describe(hit)}")
    }

    /** Scrolls home's vertical list a little; false, so that a wait goes on. */
    fun scrollDown(window: View): Boolean {
        nodes(window).map { it.second }.firstOrNull { SemanticsProperties.VerticalScrollAxisRange in it.config }
            ?.config?.get(SemanticsActions.ScrollBy)?.action?.invoke(0f, 50f)
        return false
    }

    /** Runs the main thread a while, laying out the Compose views on [window] as each frame does. */
    @OptIn(ExperimentalComposeUiApi::class)
    fun idle(window: View) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        composeViews(window).forEach { it.measureAndLayoutForTest() }
        Thread.sleep(50)
    }

    /**
     * Waits (at most 30 s) for [what] on [screen] to come after the last tap, then lets it settle
     * (its layout and animations, half a second); fails where it doesn't come.
     */
    fun waitFor(screen: String, what: String, window: View, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!done()) {
            if (System.currentTimeMillis() > end) fail("$screen: after the tap on $last, $what did not come")
            idle(window)
        }
        repeat(10) { idle(window) }
    }

    fun views(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { views(group.getChildAt(it)) } } ?: emptyList())

    fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is RootForTest -> texts(view.semanticsOwner.unmergedRootSemanticsNode)
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    fun texts(node: SemanticsNode): List<String> =
        (node.config.getOrNull(SemanticsProperties.Text)?.map { it.text } ?: emptyList()) + node.children.flatMap { texts(it) }

    private fun preorder(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { preorder(it) }
}
