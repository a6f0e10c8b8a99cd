/*
 * Gson target whose actions array becomes a list; it is null when the key is absent.
 */
package com.telmezo.android.renvolix.avatar.bean

import com.google.gson.annotations.SerializedName
import com.telmezo.android.renvolix.avatar.entity.AvatarQuickAction

class AvatarActionsResp(
        @SerializedName("actions")
        val actions: List<AvatarQuickAction>?
)
