/*
 * Holds twelve of KtvLevelBean's fields with the same names and types but no SerializedName keys,
 * leaving out details, gradingText and memberTag; each field defaults to null.
 */
package com.telmezo.android.renvolix.data.bean

data class KtvLevelViewBean(
  val exp: Int? = null,
  val upperLimit: Int? = null,
  val curLevel: Int? = null,
  val nextLevel: Int? = null,
  val curPic: String? = null,
  val nextPic: String? = null,
  val countdown: Long? = null,
  val isLevelProtect: Boolean? = null,
  val gradingPoint: Int? = null,
  val lgTag: String? = null,
  val detailUrl: String? = null,
  val showGradingPoint: Boolean? = null
)
