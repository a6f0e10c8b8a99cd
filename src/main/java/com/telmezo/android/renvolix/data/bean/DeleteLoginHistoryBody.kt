/*
 * Wraps a list of LoginHistory entries under JSON key login_history.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class DeleteLoginHistoryBody(
    @SerializedName("login_history") var loginHistory: List<LoginHistory>
)
