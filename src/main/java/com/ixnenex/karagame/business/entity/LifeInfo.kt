package com.ixnenex.karagame.business.entity

import com.google.gson.annotations.SerializedName

/** A player's standing in a room: lives left, place (0-based), crowns won and the reward place (0 gold, 1 silver, 2 copper). */
data class LifeInfo(
    @SerializedName("life") var life: Int = 0,
    @SerializedName("rank") var rank: Int = 0,
    @SerializedName("crown_count") var crownCount: Int = 0,
    @SerializedName("reward") var reward: Int? = null
)
