package com.ixnenex.karagame.business.entity

/** A player's place in the current round: the user list shows each with its own ring, mask or crown. */
enum class UserStatus {
    Normal,
    Crown,
    Sing,
    Grab,
    Evict
}
