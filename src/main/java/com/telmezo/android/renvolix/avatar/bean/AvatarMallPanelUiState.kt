/*
 * Mutable UI state for a mall panel: description, tag list, user-selection flag and filter pairs.
 */
package com.telmezo.android.renvolix.avatar.bean

class AvatarMallPanelUiState(
  var topDesc: String?,
  var tagList: List<Triple<String, Int, AvatarTagUiState>> ?,
  var showSelectUser: Boolean?,
  var filterMap: List<Pair<String, String>>?
)
