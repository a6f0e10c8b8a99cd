/*
 * Parcelable record of a mutable close time plus nullable content, game id and two URL strings.
 */
package com.telmezo.android.renvolix.common.global.dialogactivity.event

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CoinPusherEvent(
    var closeTime: Int?,
    val content: String?,
    val gameId: String?,
    val coinPusherUrl: String?,
    val subscribeUrl: String?
) : Parcelable
