package com.telmezo.android.renvolix.liveroom

import android.os.Looper
import com.telmezo.android.renvolix.common.network.websocket.WebSocketMessage
import com.telmezo.android.renvolix.liveroom.repository.LiveRoomRepository
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import org.robolectric.Shadows.shadowOf

/** A room push, handled on the main thread as the room's collector handles it. */
fun LiveRoomRepository.receive(message: WebSocketMessage) {
    val handled = MainScope().launch { handleWsMessage(message) }
    // the handler may go off the main thread: the looper runs until it is done
    while (!handled.isCompleted) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(1) }
    shadowOf(Looper.getMainLooper()).idle()
}
