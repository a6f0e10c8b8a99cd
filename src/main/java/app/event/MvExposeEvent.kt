package app.event

import com.telmezo.android.renvolix.data.bean.MVExposeInfoBean

/**
 * mv曝光事件
 */
data class MvExposeEvent(val mvId: Long, val exposeInfo: MVExposeInfoBean)
