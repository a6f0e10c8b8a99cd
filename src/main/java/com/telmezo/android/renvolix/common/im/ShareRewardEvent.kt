/*
 * Carries share reward gift details; isShown is mutable and outside equals and copy.
 */
package com.telmezo.android.renvolix.common.im

data class ShareRewardEvent(
  val giftId: Long,
  val giftDesc: String,
  val text: String,
  val giftIcon: String,
  val refer: String?) {

  var isShown = false
}
