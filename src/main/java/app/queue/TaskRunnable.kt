/*
 * Runs one of several unrelated tasks, picked by type, on the object passed as `any`, which is
 * cast to the class that type needs. Type 0 slides a button into view and type 1 shows a toast.
 * Types 2 to 4 run a critical section or write user metadata, types 5 to 7 act on views or a
 * pending callback, and every other type runs ScheduledWork.
 */
package app.queue

import android.view.animation.TranslateAnimation
import android.widget.Toast
import app.resources.StringResourceIds
import callbacks.PendingCallback
import androidx.recyclerview.widget.RecyclerView.LayoutManager as CarouselLayoutManager
import com.renvolia.framework.mvvvm.view.AimButton
import ie.dalmetix.base.view.activity.help.HelpActivity
import items.ItemsFragment
import metadata.MetadataKeys
import metadata.UserMetadata
import scheduler.ScheduledWork
import storage.TagUpdateTypeToken
import sync.CriticalBlock
import work.InsertPointSetTypeToken
import java.util.Collections
import java.util.HashMap
import java.util.concurrent.atomic.AtomicMarkableReference
import java.util.concurrent.atomic.AtomicReference

/**
 * A type paired with an object of the wrong class fails with ClassCastException at the cast.
 */
class TaskRunnable(val any: Any, val type: Int) : Runnable {

    override fun run() {
        when (type) {
            0 -> {
                with (any as AimButton) {
                    // Starts one button height below its place and ends at rest; fillAfter holds
                    // the end position, and ShowAfterAnimationListener makes the button VISIBLE
                    // only after the 500 ms slide.
                    val slideUp = TranslateAnimation(
                        0f,0f,height.toFloat(),0f
                    )
                    slideUp.duration = 500
                    slideUp.fillAfter = true
                    slideUp.setAnimationListener(ShowAfterAnimationListener(this))
                    startAnimation(slideUp)
                }
            }
            1 -> {
                with(any as HelpActivity) {
                    Toast.makeText(this, resources.getText(StringResourceIds.misc_delete_account_toast), Toast.LENGTH_LONG).show()
                }
            }
            2 -> {
                // The token's guard runs a CriticalBlock built from this token with code 17.
                val initializer = any as InsertPointSetTypeToken
                (initializer.guard as TagUpdateTypeToken).runCriticalSection(CriticalBlock(initializer, 17))
            }
            3 -> {
                val metadata = any as UserMetadata
                var userId: String? = null
                var changed = true
                // Under the lock on userIdRef, a set mark means the id must be written: the
                // current id is stored and the mark cleared, so a later run with no new mark
                // writes nothing, and the write happens outside the lock.
                synchronized(metadata.userIdRef) {
                    if (metadata.userIdRef.isMarked) {
                        userId = metadata.getUserId()
                        metadata.userIdRef.set(userId, false)
                    } else {
                        changed = false
                    }
                }
                if (changed) {
                    metadata.metadataWriter.writeUserId(metadata.sessionId, userId)
                }
            }
            4 -> {
                val holder = any as metadata.MetadataKeysHolder
                @Suppress("UNCHECKED_CAST")
                (holder.queuedWrite as AtomicReference<Any?>).set(null)
                val keys = synchronized(holder) {
                    @Suppress("UNCHECKED_CAST")
                    val markedKeys = holder.markedKeys as AtomicMarkableReference<Any?>
                    if (markedKeys.isMarked) {
                        val current = markedKeys.reference as MetadataKeys
                        // The keys are copied into an unmodifiable map while holding the lock on
                        // the current MetadataKeys, and the mark is cleared with the same
                        // reference kept, so the writer works on a snapshot outside both locks.
                        val snapshot = synchronized(current) {
                            Collections.unmodifiableMap(HashMap(current.keys))
                        }
                        markedKeys.set(markedKeys.reference, false)
                        snapshot
                    } else {
                        null
                    }
                }
                if (keys != null) {
                    val metadata = holder.userMetadata as UserMetadata
                    metadata.metadataWriter.writeKeys(metadata.sessionId, keys, holder.isInternal)
                }
            }
            5 -> {
                (any as ItemsFragment).binding.recItems.scrollToPosition(0)
            }
            6 -> {
                PendingCallback.deliver(any as PendingCallback)
            }
            7 -> {
                (any as CarouselLayoutManager).requestLayout()
            }
            else -> {
                // Every type not matched above, negative ones included, runs the object as
                // ScheduledWork.
                ScheduledWork.execute(any as ScheduledWork)
            }
        }
    }
}
