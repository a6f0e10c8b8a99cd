package com.telmezo.android.renvolix.data.bean

//歌曲变速界面事件
const val SONG_DETAIL_EVENT_COMMON_VARISPEED = "Common_Varispeed"
