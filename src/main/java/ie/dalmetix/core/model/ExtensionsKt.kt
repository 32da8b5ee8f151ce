/*
 * Two identical inline helpers that run the lambda on the receiver collection only when it is
 * non-null and has at least one element.
 */
@file:JvmName("ExtensionsKt")

package ie.dalmetix.core.model

inline fun <E, T: Collection<E?>?> T.whenNotNullNorEmpty(func: (T) -> Unit) {
    if (this != null && this.isNotEmpty()) {
        func.invoke(this)
    }
}

inline fun <E, T: Collection<E?>?> T.withNotNullNorEmpty(func: (T) -> Unit) {
    if (this != null && this.isNotEmpty()) {
        func.invoke(this)
    }
}
