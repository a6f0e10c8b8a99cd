package com.ixnenex.karagame.business

/** Why a player left a room, as the leave report and the server's leave command carry it. */
enum class LeaveReason(val reason: Int) {
    ROOM_CLOSE(1),
    SDK_ERROR(2),
    PREPARE_TIMEOUT(3)
}
