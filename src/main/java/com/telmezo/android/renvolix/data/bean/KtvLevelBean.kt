/*
 * Holds a level record parsed by Gson: each property is filled from the JSON key named in its
 * SerializedName annotation, so detailUrl reads level_exp_detail_url.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable and defaults to null, so a key missing from the JSON stays null and
 * readers must check it; countdown alone is a Long, the other numbers are Int.
 */
data class KtvLevelBean(
  @SerializedName("exp")
  val exp: Int? = null,
  @SerializedName("upper_limit")
  val upperLimit: Int? = null,
  @SerializedName("cur_level")
  val curLevel: Int? = null,
  @SerializedName("next_level")
  val nextLevel: Int? = null,
  @SerializedName("details")
  val details: String? = null,
  @SerializedName("cur_pic")
  val curPic: String? = null,
  @SerializedName("next_pic")
  val nextPic: String? = null,
  @SerializedName("countdown")
  val countdown: Long? = null,
  @SerializedName("is_level_protect")
  val isLevelProtect: Boolean? = null,
  @SerializedName("grading_text")
  val gradingText: String? = null,
  @SerializedName("grading_point")
  val gradingPoint: Int? = null,
  @SerializedName("member_tag")
  val memberTag: String? = null,
  @SerializedName("lg_tag")
  val lgTag: String? = null,
  @SerializedName("show_grading_point")
  val showGradingPoint: Boolean? = null,
  @SerializedName("level_exp_detail_url")
  val detailUrl: String? = null
)
