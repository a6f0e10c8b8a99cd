package com.telmezo.android.renvolix.liveroom.repository

/**
 * The room's limits for the barrage (floating message) layer, as the repository writes them from
 * the room's seat, vote, pk and ordering counts.
 */
object BarrageLayerConfig {
    var maxSeat: Int = 0
        private set
    var maxVote: Int = 0
        private set
    var maxPk: Int = 0
        private set
    var maxHavingOrder: Int = 0
        private set

    fun writeInfo(maxSeat: Int, maxVote: Int, maxPk: Int, maxHavingOrder: Int) {
        this.maxSeat = maxSeat
        this.maxVote = maxVote
        this.maxPk = maxPk
        this.maxHavingOrder = maxHavingOrder
    }
}
