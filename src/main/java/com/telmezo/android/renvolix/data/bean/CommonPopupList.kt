/*
 * Groups the popups one response can carry: a popup list, a single popup, a game redirect, a
 * lounge level dialog and a member trial popup, plus a limit flag kept mutable after parsing.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class CommonPopupList(
    @SerializedName("pops") val pops: List<CommonPopupData>? = null,
    @SerializedName("single_pop") val singlePop: SinglePopupData? = null,
    @SerializedName("game_redirect") val gameRedirect: GameRedirect? = null,
    @SerializedName("lounge_level") val loungeLevel: LiveWsCommonDialogBean? = null,
    @SerializedName("member_trial") val vipTrail: CommonPopupData? = null,
    @SerializedName("is_limit_member_user") var isLimitMemberUser: Boolean = false
)
