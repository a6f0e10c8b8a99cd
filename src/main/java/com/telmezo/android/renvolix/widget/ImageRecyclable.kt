package com.telmezo.android.renvolix.widget

/**
 * A holder that releases the images it loaded when its row is recycled.
 */
interface ImageRecyclable {

    fun clearImage(visitSource: String? = null)

    fun recycle() {
        clearImage("recycle")
    }
}
