package com.telmezo.basic.view.karadialog

/**
 * Told when a KaraDialog has been dismissed: isCrowdOut when a dialog of higher priority took its
 * place.
 */
fun interface OnDismissListener {
    fun onDismiss(isCrowdOut: Boolean)
}
