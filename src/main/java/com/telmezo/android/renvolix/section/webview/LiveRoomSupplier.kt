/*
 * Creates and returns a new LiveRoomBase instance each time it is invoked.
 */
package com.telmezo.android.renvolix.section.webview

import com.telmezo.android.renvolix.liveroom.LiveRoomBase

internal object LiveRoomSupplier : () -> LiveRoomBase {
    override fun invoke(): LiveRoomBase {
        return LiveRoomBase()
    }
}
