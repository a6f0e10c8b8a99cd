/*
 * Gson-mapped finish-button texts for scored and unscored singing, with Japanese defaults.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class SingFinishStringConfig(
        @SerializedName("score") var scoreSingFinish: String = "完了",
        @SerializedName("no_score") var noScoreSingFinish: String = "得点チェック"
)
