/*
 * Changes the list inside the LiveData in place, then assigns it back to value, since changing the
 * list alone notifies no observer.
 */
package com.ad.core.utils.common.extension

import androidx.annotation.Keep
import androidx.lifecycle.MutableLiveData

@Keep
fun <T> MutableLiveData<MutableList<T>>.add(item: T) {
  val currentList = this.value
  // A null value becomes a new one-item list.
  if (currentList == null) this.value = mutableListOf(item)
  else {
    currentList.add(item)
    this.value = currentList
  }
}

@Keep
fun <T> MutableLiveData<MutableList<T>>.clear() {
  val currentList = this.value
  // A null value stays null and is not set to an empty list.
  if (currentList != null) {
    currentList.clear()
    this.value = currentList
  }
}
