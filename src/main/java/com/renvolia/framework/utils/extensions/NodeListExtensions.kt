/*
 * Lets a DOM NodeList be walked with a lambda.
 */
package com.renvolia.framework.utils.extensions

import org.w3c.dom.Node
import org.w3c.dom.NodeList

/**
 * A null item throws NullPointerException.
 */
fun NodeList.forEach(action: (Node) -> Unit) = (0 until length)
    .asSequence()
    .map { item(it) }
    .forEach { action(it!!) }
