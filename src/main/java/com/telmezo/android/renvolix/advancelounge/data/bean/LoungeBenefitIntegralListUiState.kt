package com.telmezo.android.renvolix.advancelounge.data.bean

/**
 *
 * 高阶歌房权益列表
 *
 */
class LoungeBenefitIntegralListUiState(
        var title: String? = null,
        var desc: String? = null
)
