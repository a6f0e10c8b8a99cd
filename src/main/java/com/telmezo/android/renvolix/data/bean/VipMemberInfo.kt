/*
 * Mutable holder of membership page state: header text, login and membership flags, reward data
 * and level progress.
 */
package com.telmezo.android.renvolix.data.bean

class VipMemberInfo {

    var headerTitle: String? = null
    var headerDesc: String? = null
    var headerDescColor: Int? = null
    var vipReward: VipReward? = null
    var isVipMember: Boolean? = false
    var membership: Int? = null
    var isLogin: Boolean? = false
    var avatarUrl: Any? = null
    var rewardDiamondStatus: RewardDiamondStatus? = null

    /**
     * Starts at 0, against a default cap of 12 in maxMemberLevel.
     */
    var memberLevel: Int = 0
    var maxMemberLevel: Int = 12
    var nextLevelRewards: List<VipReward>? = null

    var isFree: Boolean = false
    var openUrl: String = ""
}
