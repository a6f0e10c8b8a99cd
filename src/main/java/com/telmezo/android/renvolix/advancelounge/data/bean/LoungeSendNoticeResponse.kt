/*
 * Gson-mapped reply carrying one count, read from the notice_all_cnt key; it stays 0 when the key
 * is missing.
 */
package com.telmezo.android.renvolix.advancelounge.data.bean

import com.google.gson.annotations.SerializedName

data class LoungeSendNoticeResponse(@SerializedName("notice_all_cnt") var noticeAllCount: Int = 0)
