package com.telmezo.android.renvolix.liveroom

// 记录直播间Id
class RoomIdHolder(private val roomId: String?)
