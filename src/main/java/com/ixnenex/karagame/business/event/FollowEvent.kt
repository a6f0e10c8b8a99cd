package com.ixnenex.karagame.business.event

/** A player was followed or unfollowed (the server's answer to a follow). */
data class FollowEvent(val uid: String?, val isFollow: Boolean)
