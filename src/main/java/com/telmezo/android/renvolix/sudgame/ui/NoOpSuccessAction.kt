/*
 * Success callback that does nothing, for callers that need a non-null handler.
 */
package com.telmezo.android.renvolix.sudgame.ui

private val NoOpSuccessAction: () -> Unit = {

}
