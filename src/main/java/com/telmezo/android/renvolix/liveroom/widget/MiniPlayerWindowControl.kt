/*
 * Declares the callbacks a mini window sends to the view that hosts it.
 */
package com.telmezo.android.renvolix.liveroom.widget

interface MiniPlayerWindowControl {
    // 关闭小窗
    fun close()
    // 跳转大窗
    fun containerClick(type: Int)
}
