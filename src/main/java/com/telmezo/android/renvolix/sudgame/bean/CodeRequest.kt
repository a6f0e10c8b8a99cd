/*
 * Serializable holder for one game_id, set after construction.
 */
package com.telmezo.android.renvolix.sudgame.bean

import androidx.annotation.Keep
import java.io.Serializable

@Keep
class CodeRequest : Serializable {
    var game_id: String = ""
}
