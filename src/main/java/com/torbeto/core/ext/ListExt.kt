package com.torbeto.core.ext

/**
 * remove duplicated data, keeping the first occurrence order
 * @return this list without duplicates
 */
fun <T> MutableList<T>.duplicate() = this.run {
    // LinkedHashSet keeps first occurrences in order: [3, 1, 3, 2] becomes [3, 1, 2].
    val result = LinkedHashSet<T>(size)
    result.addAll(this)
    clear()
    addAll(result)
    this
}
