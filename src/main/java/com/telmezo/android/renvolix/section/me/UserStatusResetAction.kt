/*
 * When invoked as a no-argument callback, sets the captured user's status to 0.
 */
package com.telmezo.android.renvolix.section.me

import com.telmezo.android.renvolix.data.bean.User

internal class UserStatusResetAction(private val user: User) : () -> Unit {
    override fun invoke() {
        user.status = 0
    }
}
