package com.telmezo.basic.view.karadialog

/**
 * Told when a KaraDialog has been shown.
 */
fun interface OnShowListener {
    fun onShow()
}
