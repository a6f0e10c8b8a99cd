/*
 * Holds an optional open URL and its text, both null by default.
 */
package com.telmezo.android.renvolix.data.bean

data class FriendReturnTaskBean(
  val friendReturnOpenUrl: String? = null,
  val friendReturnText: String? = null,
)
