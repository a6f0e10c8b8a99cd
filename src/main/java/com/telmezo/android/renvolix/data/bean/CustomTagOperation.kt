/*
 * Describes one editing step on a custom tag. operationType holds one of the integer OPERATION_
 * codes, and the lazily built data map carries values specific to that operation under the string
 * key constants.
 */
package com.telmezo.android.renvolix.data.bean

class CustomTagOperation(val operationType: Int) {

    companion object {
        const val OPERATION_HISTORY_CHANGE = 0              //上一项/下一项操作 历史记录修改
        const val OPERATION_TAG_CHANGE = 1                  //更换Tag
        const val OPERATION_RESIZE = 2                      //调整尺寸
        const val OPERATION_COPY = 3                        //复制
        const val OPERATION_DELETE = 4                      //删除
        const val OPERATION_TOP = 5                         //置顶
        const val OPERATION_NEW = 6                         //新增

        /**
         * Keys for the data map. The tag-change keys hold the before and after id and text.
         */
        const val OPERATION_TAG_CHANGE_FROM_ID = "operation_tag_change_from_id"
        const val OPERATION_TAG_CHANGE_TO_ID = "operation_tag_change_to_id"
        const val OPERATION_TAG_CHANGE_FROM_STR = "operation_tag_change_from_str"
        const val OPERATION_TAG_CHANGE_TO_STR = "operation_tag_change_to_str"
        const val OPERATION_HISTORY_CHANGE_FROM_IMG = "operation_history_change_from_url"
        const val OPERATION_HISTORY_CHANGE_TO_IMG = "operation_history_change_to_url"

        /**
         * The matrix before and after a resize.
         */
        const val OPERATION_RESIZE_MATRIX_FROM = "operation_resize_matrix_from"
        const val OPERATION_RESIZE_MATRIX_TO = "operation_resize_matrix_to"

        /**
         * The index the view had before it was moved to the top.
         */
        const val OPERATION_TOP_ORIGIN_INDEX = "operation_top_origin_index"

        const val OPERATION_VIEW_ID = "operation_view_id"
    }

    /**
     * Created on first access. Values are untyped, so readers must cast each one back to the type
     * that was stored.
     */
    val data: HashMap<String, Any?> by lazy {
        HashMap<String, Any?>()
    }
}
