/*
 * Carries one sign-in day cell's display state; the progress holders read every field when binding
 * a row.
 */
package com.telmezo.android.renvolix.gamepanel.ui

data class SignInProgressItemBean(
    val text: String?,
    val tag: String,
    val showBtn: Boolean,
    val showGet: Boolean,
    val ivAlpha: Float,
    val ivImage: String?,
    val isToday: Boolean,
    val callback: (() -> Unit)? = null,
    var paddingEnd: Int? = null
)
