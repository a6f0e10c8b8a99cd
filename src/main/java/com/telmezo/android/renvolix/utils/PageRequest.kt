/*
 * Holds the parameters for one page request: a root, a URL, index key and value pairs, and a flag
 * telling whether more data remains.
 */
package com.telmezo.android.renvolix.utils

// The first index key is accepted but not kept.
class PageRequest(
    inRequestRoot: Int = 0,
    inRequestUrl: String = "",
    inIndexKey1: String = "",
    inIndexValue1: String = "",
    inIndexKey2: String = "",
    inIndexValue2: String = "",
    inIndexKey3: String = "",
    inIndexValue3: String = "",
    inNoMoreData: Boolean = false
) {
    val requestRoot: Int = inRequestRoot
    val requestUrl: String = inRequestUrl
    /**
     * The only index value that can be reassigned after construction; its key is not stored at
     * all.
     */
    var indexValue1: String = inIndexValue1
    val indexKey2: String = inIndexKey2
    val indexValue2: String = inIndexValue2
    val indexKey3: String = inIndexKey3
    val indexValue3: String = inIndexValue3
    /**
     * Mutable, and isNoMoreData below simply reads it.
     */
    var noMoreData: Boolean = inNoMoreData

    val isNoMoreData: Boolean
        get() = noMoreData
}
