package com.telmezo.android.renvolix.common.gift

/**
 * A global gift banner shown over the gift effect layer: its content (item; nothing is bound
 * while null), how long it stays in seconds (-1: it is left as it is, with no timeout), the bus
 * key posted when it ends (finishTag), and the animations queued under trackOrderId after it.
 */
data class GlobalGiftBean(
    val item: Any? = null,
    val duration: Int = -1,
    val finishTag: String? = null,
    val trackOrderId: String? = null,
    val animateList: List<String>? = null
) {
    fun getGiftAnimateList(): List<String> = animateList.orEmpty()
}
