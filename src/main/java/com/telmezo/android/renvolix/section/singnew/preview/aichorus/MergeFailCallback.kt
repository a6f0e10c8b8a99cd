/*
 * Invoking just runs the stored failFunc, nothing else.
 */
package com.telmezo.android.renvolix.section.singnew.preview.aichorus

/** 音频合并失败回调。 */
class MergeFailCallback(private val failFunc: () -> Unit) {
    fun invoke() {
        failFunc()
    }
}
