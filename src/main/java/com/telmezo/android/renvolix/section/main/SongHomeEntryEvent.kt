package com.telmezo.android.renvolix.section.main

import com.telmezo.android.renvolix.data.bean.SongHomeEntryList

/**
 * 首页接口返回之后会post此事件
 */
class SongHomeEntryEvent(val entries: SongHomeEntryList)
