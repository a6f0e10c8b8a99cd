/*
 * Emits the tip string and the room together on the tip room flow.
 */
package com.telmezo.android.renvolix.liveroom.repository

import com.telmezo.android.renvolix.liveroom.data.LiveRoom
import kotlin.jvm.internal.Ref

class TipRoomPairEmitter(
    private val `repository`: LiveRoomRepository,
    private val tip: Ref.ObjectRef<String>,
    private val room: Ref.ObjectRef<LiveRoom>,
) {
  public suspend fun execute() {
        // Both refs are read at emit time, so whatever values they last held are sent.
        repository.tipRoomPairFlow().emit(Pair(tip.element, room.element))
  }
}
