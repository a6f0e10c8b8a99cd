/*
 * Gson-mapped fan club payload bundling the club detail, top users and tasks; the JSON key "tasks"
 * maps to items.
 */
package com.telmezo.android.renvolix.live.data

import com.google.gson.annotations.SerializedName
import com.telmezo.android.renvolix.data.bean.User

import java.util.ArrayList

data class FansClubInfo(
        @SerializedName("club")
        var club:FansClubDetail? = null,
        @SerializedName("top_users")
        var topUsers:ArrayList<User>? = null,
        @SerializedName("tasks")
        var items:ArrayList<FansClubTask>? = null
)
