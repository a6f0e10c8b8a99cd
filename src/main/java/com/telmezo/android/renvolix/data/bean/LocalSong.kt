package com.telmezo.android.renvolix.data.bean

/** 长上传14天更新时间阈值。 */
const val DEFAULT_TIMEOUT_MILLIS = 1000L * 60 * 60 * 24 * 14
/**
 * This has no unit in its name. The constant above equals 1,209,600,000 ms, which is 14 days.
 */
const val UPLOAD_DURATION_THRESHOLD = 20L
