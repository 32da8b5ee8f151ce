/*
 * Predicate that is true when a weak reference's referent equals the target; a cleared reference
 * returns null and so gives false.
 */
package com.obleno.dalteren.receiver

import actions.ListenerTarget
import java.lang.ref.WeakReference

internal class ReferenceMatcher(val target: ListenerTarget) : (WeakReference<*>) -> Boolean {

    override operator fun invoke(reference: WeakReference<*>): Boolean = reference.get() == target
}
