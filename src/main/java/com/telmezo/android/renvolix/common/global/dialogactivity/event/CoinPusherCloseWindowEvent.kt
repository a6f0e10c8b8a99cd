/*
 * Parcelable value holding a single boolean flag, isClose, which defaults to true.
 */
package com.telmezo.android.renvolix.common.global.dialogactivity.event

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CoinPusherCloseWindowEvent(
    val isClose:Boolean = true
) : Parcelable
