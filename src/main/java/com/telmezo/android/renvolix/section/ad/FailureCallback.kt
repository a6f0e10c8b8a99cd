/*
 * On any error, reports false to the weakly held callback, or to the strong one if the weak one
 * was collected.
 */
package com.telmezo.android.renvolix.section.ad

import java.lang.ref.WeakReference

/**
 * 如果弱引用为空，则检查强引用，否则取弱引用
 */
internal class FailureCallback(
    private val ref: WeakReference<((Boolean) -> Unit)?>,
    private val callback: ((Boolean) -> Unit)?
) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        (ref.get() ?: callback)?.invoke(false)
    }
}
