/*
 * Routes a permission result: granted runs success; denied runs error, or nothing when error is
 * null.
 */
package com.telmezo.android.renvolix.sudgame.ui

internal class PermissionResultHandler(
    private val success: () -> Unit,
    private val error: (() -> Unit)?
) : (Boolean) -> Unit {
    override fun invoke(isGranted: Boolean) {
        if (isGranted) {
            success()
        } else {
            error?.invoke()
        }
    }
}
