/*
 * Error callback that ignores its Throwable, for callers that need a non-null handler.
 */
package com.telmezo.android.renvolix.sudgame.ui

private val NoOpErrorAction: (Throwable) -> Unit = {

}
