/*
 * Holds comment type codes and picks one for an MV: the book code for video books, else text.
 */
package com.telmezo.android.renvolix.data.bean

object CommentConstant {

    const val COMMENT_TYPE_TEXT = 0

    const val COMMENT_TYPE_EMOTION = 1

    const val COMMENT_TYPE_AVATAR_EMOTION = 2

    const val COMMENT_TYPE_BOOK = 10

    fun getCommentType(mv: MV?): Int {
        return if (mv != null && mv.isVideoBook()) {
            COMMENT_TYPE_BOOK
        } else 0
    }
}
