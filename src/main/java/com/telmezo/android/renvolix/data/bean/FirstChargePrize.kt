/*
 * Gson-mapped first-charge prize popup data, with text, two reward lists, a link, a button label,
 * a countdown and two counts. Every field is nullable and defaults to null, so missing JSON keys
 * stay null, and @Parcelize generates the Parcelable code so an instance can travel in an Intent
 * or Bundle.
 */
package com.telmezo.android.renvolix.data.bean

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Parcelize
data class FirstChargePrize(@SerializedName("title") var title: String?=null,
                            @SerializedName("text") var text: String?=null,
                            @SerializedName("reward_list") var rewardList: List<GuideMemberReward>? = null,
                            @SerializedName("extra_reward_list") var extraRewardList: List<GuideMemberReward>? = null,
                            @SerializedName("open_url") var openUrl: String? = null,
                            @SerializedName("button_text") var buttonText: String? = null,
                            @SerializedName("countdown") var countdown: Long? = null, //活动推广倒计时
                            @SerializedName("gold_count") var goldCount: Int? = null,
                            @SerializedName("jpy_count") var jpyCount: Int? = null

) : Parcelable
