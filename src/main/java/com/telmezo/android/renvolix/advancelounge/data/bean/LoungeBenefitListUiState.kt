package com.telmezo.android.renvolix.advancelounge.data.bean

import com.telmezo.android.renvolix.data.bean.ImageInfo

/**
 *
 * 高阶歌房权益列表
 *
 */
class LoungeBenefitListUiState(
        //图标
        var img: ImageInfo? = null,
        //第一行文字
        var text: String? = null,
        //第二行文字
        var subText: String? = null,
        /**
         * 第二行文字是否是特别颜色
         */
        var isSpecialSub: Boolean = false
)
