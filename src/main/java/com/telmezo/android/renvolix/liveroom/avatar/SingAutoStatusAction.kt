/*
 * Function object that, when invoked, calls setSingAutoStatus on the given avatar HTTP data
 * source.
 */
package com.telmezo.android.renvolix.liveroom.avatar

import com.telmezo.android.renvolix.avatar.datasource.AvatarHttpDataSource

internal class SingAutoStatusAction(
    private val receiver: AvatarHttpDataSource
) : () -> Unit {
    override fun invoke() {
        receiver.setSingAutoStatus()
    }
}
