/*
 * Top-level helpers for privilege keys: they turn privilege types into one comma-separated key
 * string and hold the reward key constants.
 */
@file:JvmName("UserPrivilegeDataKt")

package com.telmezo.android.renvolix.data.bean

/**
 * Joins each type's type string with commas and no spaces. A single type returns its type string
 * unchanged.
 */
fun userPrivilegeTypeToKeyString(vararg types: UserPrivilegeType): String {
    if (types.isEmpty()) {
        return ""
    }
    if (types.size == 1) {
        return types.first().type
    }
    return types.joinToString(",") { it.type }
}

const val REWARD_SYSTEM_NOTICE = "system_notice_recommend"
const val REWARD_POKE_NOTICE = "poke_notice_recommend"
const val REWARD_SONG_EARLY = "song_early"
const val REWARD_MV_EXPOSE = "mv_expose"
const val REWARD_ACCELERATOR = "singer_upgrade_accelerator"
const val REWARD_ACC_HIGH_QUALITY = "acc_high_quality"

const val REWARD_VIP_EFFECT = "vip_effect"
