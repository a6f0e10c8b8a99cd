/*
 * Gson-mapped request body carrying a contact type, the contact value and an integer status.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class OfficialInviteBody(
  @SerializedName("contact_type") val contactType: String,
  @SerializedName("contact") val contact: String,
  @SerializedName("status") val status: Int
)
