/*
 * Lists the allowed Int codes for how a challenge continues: revive by ad, by gold or by reset, or
 * skip. Through @IntDef, lint warns when an Int marked with ChallengeActionType gets any other
 * value. Source retention keeps the annotation out of the compiled class.
 */
package com.telmezo.android.renvolix.data.bean

import androidx.annotation.IntDef

/**
 *
 * 挑战复活方式
 * CHALLENGE_ACTION_TYPE_RESURRECTION_AD 广告复活
 * CHALLENGE_ACTION_TYPE_RESURRECTION_GOLD 金币复活
 * CHALLENGE_ACTION_TYPE_RESURRECTION_RESET 重置复活
 * CHALLENGE_ACTION_TYPE_SKIP 跳过
 */
@Retention(AnnotationRetention.SOURCE)
@IntDef(ChallengeActionType.CHALLENGE_ACTION_TYPE_RESURRECTION_AD,
    ChallengeActionType.CHALLENGE_ACTION_TYPE_RESURRECTION_GOLD,
    ChallengeActionType.CHALLENGE_ACTION_TYPE_RESURRECTION_RESET,
    ChallengeActionType.CHALLENGE_ACTION_TYPE_SKIP)
annotation class ChallengeActionType{
    companion object {
        const val CHALLENGE_ACTION_TYPE_RESURRECTION_AD = 1
        const val CHALLENGE_ACTION_TYPE_RESURRECTION_GOLD = 2
        const val CHALLENGE_ACTION_TYPE_RESURRECTION_RESET = 3
        const val CHALLENGE_ACTION_TYPE_SKIP = 4
    }
}
