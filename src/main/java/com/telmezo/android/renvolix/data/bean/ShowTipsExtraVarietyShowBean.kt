/*
 * Middle layer linking the tips extra to its sign_up entry.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class ShowTipsExtraVarietyShowBean(
        @SerializedName("sign_up") var signUp: ShowTipsExtraSignUpBean
)
