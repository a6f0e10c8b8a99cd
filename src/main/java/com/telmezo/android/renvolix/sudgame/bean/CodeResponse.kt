/*
 * Serializable reply with a nullable code and an expire_date that stays 0 unless set.
 */
package com.telmezo.android.renvolix.sudgame.bean

import androidx.annotation.Keep
import java.io.Serializable

@Keep
class CodeResponse : Serializable {
    var code: String? = null

    var expire_date: Long = 0L
}
