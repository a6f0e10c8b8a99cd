package com.telmezo.android.renvolix.section.ktv.box

/**
 * Runs [block] with [target] as its receiver, so the box screens can set up one view at a time:
 * runAt(binding.tvConfirm) { setOnClickListener { ... } }.
 */
inline fun <T> runAt(target: T, block: T.() -> Unit) {
    target.block()
}

/** Runs [block] with two views at once: runAt(descView, getView) { desc, get -> ... }. */
inline fun <A, B> runAt(first: A, second: B, block: (A, B) -> Unit) {
    block(first, second)
}
