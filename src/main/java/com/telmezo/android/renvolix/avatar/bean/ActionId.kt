/*
 * Holds one action id, read and written under the JSON key priv_id.
 */
package com.telmezo.android.renvolix.avatar.bean

import com.google.gson.annotations.SerializedName

data class ActionId constructor(@SerializedName("priv_id") var actionId: String)
