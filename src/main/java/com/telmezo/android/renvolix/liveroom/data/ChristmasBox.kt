/*
 * Gson-mapped state of one gift box: its ids, level and base gold, whether it is up, who has
 * opened it, and how many openings it needs, defaulting to 3. equals and hashCode restate the
 * data-class behavior over all seven constructor properties.
 */
package com.telmezo.android.renvolix.liveroom.data

import com.google.gson.annotations.SerializedName
import com.telmezo.android.renvolix.data.bean.User

data class ChristmasBox(
    @SerializedName("is_up")
    val isUp: Boolean = false,

    @SerializedName("open_gift_id")
    val openGiftId: Long = 0,

    @SerializedName("box_id")
    val boxId: Long = 0,

    @SerializedName("level")
    val level: String? = null,

    @SerializedName("base_gold")
    val baseGold: Int = 0,

    @SerializedName("open_user_list")
    val openUserList: List<User>? = null,

    @SerializedName("need_count")
    val needCount: Int = 3,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is ChristmasBox) return false

        if (isUp != other.isUp) return false
        if (openGiftId != other.openGiftId) return false
        if (boxId != other.boxId) return false
        if (level != other.level) return false
        if (baseGold != other.baseGold) return false
        // List equality checks size and then each User pairwise by User.equals, so the same users
        // in a different order make the boxes unequal.
        if (openUserList != other.openUserList) return false
        if (needCount != other.needCount) return false

        return true
    }

    override fun hashCode(): Int {
        // Each field is folded in with multiplier 31, starting from 1 or 0 for isUp; for example
        // isUp true and openGiftId 0 give 31 * 1 + 0 = 31 before boxId is added.
        var result = if (isUp) 1 else 0
        result = 31 * result + openGiftId.hashCode()
        result = 31 * result + boxId.hashCode()
        result = 31 * result + (level?.hashCode() ?: 0)
        result = 31 * result + baseGold.hashCode()
        result = 31 * result + (openUserList?.hashCode() ?: 0)
        result = 31 * result + needCount.hashCode()
        return result
    }
}
