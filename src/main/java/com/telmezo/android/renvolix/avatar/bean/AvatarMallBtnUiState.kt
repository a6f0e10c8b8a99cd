/*
 * Mutable UI state for two mall buttons: label, coin amount, tag and enabled flag per side, both
 * enabled by default.
 */
package com.telmezo.android.renvolix.avatar.bean

class AvatarMallBtnUiState(
  var buttonLeftStr: String?,
  var buttonRightStr: String?,
  var buttonLeftCoin: Int?,
  var buttonRightCoin: Int?,
  var buttonLeftTag: String?,
  var buttonRightTag: String?,
  var isLeftEnable: Boolean = true,
  var isRightEnable: Boolean = true
)
