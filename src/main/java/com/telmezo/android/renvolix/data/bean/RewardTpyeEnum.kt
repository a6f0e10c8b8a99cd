/*
 * Pairs each member reward kind with an integer code from 1 to 8. The code is stored in rewardTpye
 * for matching server values.
 */
package com.telmezo.android.renvolix.data.bean

enum class RewardTpyeEnum(val rewardTpye: Int) {
    MEMBER_REWARD_VIPMASK(1),
    MEMBER_REWARD_LIGHTSTICK(2),
    MEMBER_REWARD_MICROPHONE(3),
    MEMBER_REWARD_DIAMOND(4),
    MEMBER_REWARD_TOPHAT(5),
    MEMBER_REWARD_EXPOSEMV(6),
    MEMBER_REWARD_ROOMAIM(7),
    MEMBER_REWARD_MULTIDEVICE(8)
}
