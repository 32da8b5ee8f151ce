/*
 * Each helper changes the list or map held by a MutableLiveData in place and then posts that same
 * instance back, so observers are told of the change from any thread.
 */
package com.renvolia.framework.utils.extensions

import androidx.lifecycle.MutableLiveData
import java.util.Collections

operator fun <T> MutableLiveData<MutableList<T>>.plusAssign(item: T) {
    (value ?: Collections.synchronizedList(mutableListOf())).apply {
        add(item)
        // When value is null, a new synchronized list is made here. It stays unset until the
        // posted value is delivered.
        postValue(this)
    }
}

fun <K, V> MutableLiveData<MutableMap<K, V>>.postSet(key: K, item: V) {
    (value ?: Collections.synchronizedMap(mutableMapOf())).apply {
        put(key, item)
        postValue(this)
    }
}

fun <K, V> MutableLiveData<MutableMap<K, V>>.postRemove(key: K) {
    (value ?: Collections.synchronizedMap(mutableMapOf())).apply {
        remove(key)
        postValue(this)
    }
}
