/*
 * Gson-mapped list of sent share invitations, with maxShare defaulting to 1 when absent.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class SentInvitation(@SerializedName("invitations") var invitations: List<ShareInvitation>? = null,
                          @SerializedName("max_share") var maxShare: Int = 1)
