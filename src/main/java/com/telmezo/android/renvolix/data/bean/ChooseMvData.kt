package com.telmezo.android.renvolix.data.bean

/**
 *
 * 选MV模型
 */

data class ChooseMvData(var pagination: Pagination?, var mvList: MutableList<MV>)
