/*
 * Places one avatar in a live room by calling CharacterHelper.setPosition with x, y and z, chosen
 * by how many seats are shown and which seat this avatar holds. For sizes one to four, each
 * coordinate is read from the matching list in ClientConfigManager's avatar config, and any absent
 * coordinate falls back to a hard-coded default. Y is picked per gender through
 * getGenderYPosition, and its default comes from one of the level offset functions, which also
 * branch on isMale. Sizes or indices outside the handled cases leave the position untouched.
 */
package com.telmezo.android.renvolix.liveroom.avatar

import com.telmezo.android.renvolix.avatar.control.CharacterHelper
import com.telmezo.android.renvolix.common.config.ClientConfigManager
import com.telmezo.android.renvolix.common.log.DebugLog
import com.telmezo.android.renvolix.data.bean.PositionY
import logging.Logger2

/**
 * 获取相应位置坐标Y轴的偏移量
 */
fun getOneLevelYOffset(characterHelper: CharacterHelper) = if (characterHelper.isMale()) -0.2F else -0.1F

/**
 * Each level gives females a Y 0.1 above males; for example, level two is -0.4 for a male and -0.3
 * for a female.
 */
fun getTwoLevelYOffset(characterHelper: CharacterHelper) = if (characterHelper.isMale()) -0.4F else -0.3F
fun getThreeLevelYOffset(characterHelper: CharacterHelper) = if (characterHelper.isMale()) -0.6F else -0.5F

/**
 * Level four is the lowest pair, and level five sits between levels one and two, so the numbering
 * does not follow height.
 */
fun getFourLevelYOffset(characterHelper: CharacterHelper) = if (characterHelper.isMale()) -0.65000004F else -0.55F
fun getFiveLevelYOffset(characterHelper: CharacterHelper) = if (characterHelper.isMale()) -0.38F else -0.28F


/**
 * 计算对应性别Y轴
 */
fun getGenderYPosition(
        positionY: PositionY?,
        characterHelper: CharacterHelper
): Float? {
    // Returns null when the config has no Y, or no Y for this gender, so callers can fall back
    // with the elvis operator to a level offset.
    return if (characterHelper.isMale()) {
        positionY?.male
    } else {
        positionY?.female
    }
}

/**
 * 根据麦位数计算位置
 *
 * @param characterHelper 角色帮助器
 * @param size            大小 虚拟人位置数量
 * @param index           索引
 */
fun setAvatarPosition(
        characterHelper: CharacterHelper,
        size: Int,
        index: Int,
        source: String? = null
) {

    DebugLog.log(
            Logger2.tag("CharacterHelper"),
            "setAvatarPosition: size $size index:$index ,source:$source"
    )

    // Configured positions override the defaults; missing values fall back to them
    when (size) {
        // Size 1 always reads entry 0 and ignores index, so any index puts the sole avatar at x 0
        // by default.
        1 -> {
            val position = ClientConfigManager.xConfig.avatarConfig?.avatarPosition?.one?.getOrNull(0)
            // Each coordinate falls back on its own, so a config entry with only x set still gets
            // the level-two Y and z -0.6.
            characterHelper.setPosition(
                    position?.x ?: 0F,
                    getGenderYPosition(position?.y, characterHelper)
                            ?: getTwoLevelYOffset(characterHelper),
                    position?.z ?: -0.6f
            )
        }
        2 -> {
            // getOrNull yields null for a missing list or an index past its end, and then all
            // three defaults apply.
            val position = ClientConfigManager.xConfig.avatarConfig?.avatarPosition?.two?.getOrNull(index)
            // Indices other than 0 and 1 match no branch, so setPosition is not called and the
            // avatar keeps its previous position; the outer when likewise ignores sizes other than
            // 1 to 4.
            when (index) {
                0 -> {
                    // The two seats mirror each other at x 0.32 and -0.32, with the same Y and z.
                    characterHelper.setPosition(
                            position?.x ?: 0.32f,
                            getGenderYPosition(position?.y, characterHelper)
                                    ?: getTwoLevelYOffset(characterHelper),
                            position?.z ?: -0.6f
                    )

                }
                1 -> {
                    characterHelper.setPosition(
                            position?.x ?: -0.32f,
                            getGenderYPosition(position?.y, characterHelper)
                                    ?: getTwoLevelYOffset(characterHelper),
                            position?.z ?: -0.6f
                    )
                }
            }
        }
        3 -> {
            val position = ClientConfigManager.xConfig.avatarConfig?.avatarPosition?.three?.getOrNull(index)
            // Index 0 sits at x 0 and z -0.9 with the level-three Y, while indices 1 and 2 mirror
            // at x -0.44 and 0.44, z -1.2, with the level-five Y.
            when (index) {
                0 -> {
                    characterHelper.setPosition(
                            position?.x ?: 0f,
                            getGenderYPosition(position?.y, characterHelper)
                                    ?: getThreeLevelYOffset(characterHelper),
                            position?.z ?: -0.9f
                    )

                }
                1 -> {
                    characterHelper.setPosition(
                            position?.x ?: -0.44f,
                            getGenderYPosition(position?.y, characterHelper)
                                    ?: getFiveLevelYOffset(characterHelper),
                            position?.z ?: -1.2f
                    )
                }
                2 -> {
                    characterHelper.setPosition(
                            position?.x ?: 0.44f,
                            getGenderYPosition(position?.y, characterHelper)
                                    ?: getFiveLevelYOffset(characterHelper),
                            position?.z ?: -1.2f
                    )
                }
            }
        }
        4 -> {
            val position = ClientConfigManager.xConfig.avatarConfig?.avatarPosition?.four?.getOrNull(index)
            // Indices 0 and 1 share z -0.9 and the level-four Y, and indices 2 and 3 share z -1.2
            // and the level-two Y; their x defaults are not mirrored (0.15 and -0.4, then -0.18
            // and 0.42).
            when (index) {
                0 -> {
                    characterHelper.setPosition(
                            position?.x ?: 0.15f,
                            getGenderYPosition(position?.y, characterHelper)
                                    ?: getFourLevelYOffset(characterHelper),
                            position?.z ?: -0.9f
                    )
                }
                1 -> {
                    characterHelper.setPosition(
                            position?.x ?: -0.4f,
                            getGenderYPosition(position?.y, characterHelper)
                                    ?: getFourLevelYOffset(characterHelper),
                            position?.z ?: -0.9f
                    )
                }
                2 -> {
                    characterHelper.setPosition(
                            position?.x ?: -0.18f,
                            getGenderYPosition(position?.y, characterHelper)
                                    ?: getTwoLevelYOffset(characterHelper),
                            position?.z ?: -1.2f
                    )

                }
                // Index 3 is the last seat handled for size 4; any higher index matches no branch
                // and sets nothing.
                3 -> {
                    characterHelper.setPosition(
                            position?.x ?: 0.42f,
                            getGenderYPosition(position?.y, characterHelper)
                                    ?: getTwoLevelYOffset(characterHelper),
                            position?.z ?: -1.2f
                    )

                }
            }
        }
    }
}
