/*
 * Function value that takes any Throwable and discards it unhandled.
 */
package com.telmezo.android.renvolix.section.singnew.preview.aichorus

/** 错误静默忽略处理回调。 */
object ErrorIgnorer : (Throwable) -> Unit {
    override fun invoke(t: Throwable) {
    }
}
