/*
 * Bundles a song id, an MV id and two nullable parts, a reward list and an MV, into one value.
 */
package com.telmezo.android.renvolix.common.upload

import com.telmezo.android.renvolix.data.bean.HqRewardItem
import com.telmezo.android.renvolix.data.bean.MV

data class UploadSuccessEvent(
        val songId: Long,
        val mvId: Long,
        val hqRewardList: List<HqRewardItem>?,
        val mv: MV?
)
