/*
 * Carries one hashtag change for a song: an add or delete action code, plus the tag's id and text.
 */
package com.telmezo.android.renvolix.data.bean

data class UpdateHashTag(
    var action: Int?,
    var tagId: Long?,
    var tag: String?) {
    companion object {
        const val ACTION_ADD = 1
        const val ACTION_DELETE = 0

        //没有自定义的标签, tagId 用 0 来代替
        const val CUSTOM_TAG_ID = 0L
    }
}
