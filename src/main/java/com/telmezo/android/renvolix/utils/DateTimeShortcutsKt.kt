package com.telmezo.android.renvolix.utils

import java.text.SimpleDateFormat
import java.util.Date

/** Date and time of sec (epoch seconds) as yyyy/MM/dd HH:mm, like formatDate and formatTime; null gives "". */
fun formatDateTime(sec: Long?, dateFormat: SimpleDateFormat = SimpleDateFormat()): String {
    if (sec == null) return ""
    dateFormat.applyPattern("yyyy/MM/dd HH:mm")
    return dateFormat.format(Date(sec * 1000))
}
