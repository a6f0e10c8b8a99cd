/*
 * Tracks a wealth level as a cumulative coin total against a table of per-level thresholds, and
 * reports each change to one LevelListener. bind stores level, total and listener, then
 * loadLevelState fills the table from ClientConfigManager or built-in values and derives the
 * progress and next threshold that the gift paths rely on. onGiftClick previews a gift on the
 * secondary bar, while onGiftSend adds its points and re-derives the level once the next threshold
 * is reached. Each entry point catches any Throwable, logs it and reports it to AnalyticsTracker.
 */
package com.telmezo.android.renvolix.liveroom.widget

import android.content.Context
import android.util.SparseIntArray
import androidx.core.util.putAll
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.config.ClientConfigManager
import com.telmezo.android.renvolix.common.log.AnalyticsTracker
import com.telmezo.android.renvolix.data.bean.GiftNew
import logging.Logger2
import kotlin.math.roundToInt

/**
 * 财富等级进度控制，送礼时通过 [LevelListener] 回调刷新等级、进度和描述
 */
class WealthLevelProgress(private val context: Context) {

    private var level = 0
    /**
     * Cumulative coin total, seeded from bind's progress argument.
     */
    private var currentCoins: Int = 0
    /**
     * Coins above the current level's threshold. At the top level it holds a threshold instead.
     */
    private var progress: Int = 0
    /**
     * Cumulative total that reaches the next level, 0 until loadLevelState sets it.
     */
    private var nextLevelThreshold = 0
    private var listener: LevelListener? = null

    /**
     * 40 for the built-in table, otherwise the configured entry count, and 0 before bind.
     */
    private var maxLevel = 0
    /**
     * Maps each level to the cumulative coins it needs. Keys stay sorted ascending, so the last
     * key is the highest level.
     */
    private val thresholds: SparseIntArray by lazy {
        SparseIntArray()
    }

    interface LevelListener {
        /*
        * 刷新 side，
        * @param second side 的值
        * */
        fun refreshSecondProgress(second: Int)

        /*
       * 刷新主progress，
       * @param progress progress 的值
       * */
        fun refreshProgress(progress: Int, level: Int)

        fun updateLevel(level: Int)

        /**
         * In applyGift, min and max are the lower threshold and the span of the range shown.
         * realMax is its upper cumulative threshold, or the span again in the top-level branch.
         */
        fun refreshMinxMaxProgress(min: Int, max: Int, realMax: Int)

        fun refreshDesc(desc: String)

        fun refreshLevelIcon(level: Int)
    }

    /**
     * Fallback thresholds for keys 1 to 41 with maxLevel 40, so getNextThreshold(40) still finds
     * the key-41 value.
     */
    private fun initDefaultThresholds() {
        maxLevel = 40
        thresholds.apply {
            clear()
            put(1, 1)
            put(2, 2)
            put(3, 4)
            put(4, 6)
            put(5, 10)
            put(6, 15)
            put(7, 20)
            put(8, 30)
            put(9, 50)
            put(10, 70)
            put(11, 100)
            put(12, 150)
            put(13, 250)
            put(14, 400)
            put(15, 650)
            put(16, 1000)
            put(17, 1500)
            put(18, 2500)
            put(19, 4000)
            put(20, 7000)
            put(21, 10000)
            put(22, 15000)
            put(23, 20000)
            put(24, 25000)
            put(25, 30000)
            put(26, 40000)
            put(27, 50000)
            put(28, 60000)
            put(29, 80000)
            put(30, 100000)
            put(31, 120000)
            put(32, 140000)
            put(33, 160000)
            put(34, 180000)
            put(35, 200000)
            put(36, 250000)
            put(37, 500000)
            put(38, 900000)
            put(39, 1400000)
            put(40, 2100000)
            put(41, 3600000)
        }
    }

    private fun getMaxThresholdLevel(): Int {
        if (thresholds.size() == 0) {
            return -1
        }

        return thresholds.keyAt(thresholds.size() - 1)
    }

    /**
     * Threshold for currentLevel + 1. From the highest key upward it repeats that key's threshold
     * (3600000 for level 40 and up with the built-in table), and it gives -1 for a missing next
     * key at or below the highest key.
     */
    private fun getNextThreshold(currentLevel: Int): Int {
        val nextLevel = currentLevel + 1

        if (thresholds.indexOfKey(nextLevel) >= 0) {
            return thresholds[nextLevel]
        }

        val maxThresholdLevel = getMaxThresholdLevel()

        if (nextLevel > maxThresholdLevel) {
            return thresholds[maxThresholdLevel]
        }

        return -1
    }

    private fun applyGift(gift: GiftNew, isClick: Boolean, userCoin: Boolean, giftCount: Int) {
        val hierarchy = ClientConfigManager.wealthHierarchy
        val firstLevelRatio = hierarchy?.ratio ?: 1f
        // 礼物 7010 每个只计 1 点，其余按金币乘以比例计算
        val value =
            if ((gift.giftId ?: 0L) == 7010L) {
            giftCount * 1
        } else {
            // Each gift is scaled and rounded before the count applies: cost 3 at ratio 0.5 rounds
            // 1.5 to 2, so three gifts give 6.
            giftCount * (gift.costCoin * firstLevelRatio).roundToInt()
        }
        val message: String

        // The text uses the total from before this gift: the default text at 0 coins, the max text
        // past maxLevel, the remaining-coins text when the gift adds nothing or isn't paid in
        // coins, and otherwise '+value'.
        if (currentCoins == 0) {
            message =
                context.resources.getString(R.string.wealth_level_badge_default_message)
        } else {
            val currentEffectiveLevel = level + 1

            if (currentEffectiveLevel > maxLevel) {
                message =
                    context.resources.getString(R.string.wealth_level_badge_max_level_message)
            } else {
                if (value == 0 || !userCoin) {
                    // Points left are turned back into coins: threshold 15, total 12 and ratio 0.5
                    // give 6.
                    val needCoins =
                        ((nextLevelThreshold - currentCoins) / firstLevelRatio.toFloat()).roundToInt()

                    message = String.format(
                        context.resources.getString(R.string.wealth_level_badge_message),
                        currentEffectiveLevel,
                        needCoins
                    )
                } else {
                    message = "+$value"
                }
            }
        }
        listener?.refreshDesc(message)

        // Unpaid gifts redraw only the secondary bar at the current progress, and clicks below add
        // the gift to that bar. Neither changes the stored totals.
        if (!userCoin) {
            listener?.refreshSecondProgress(progress)

            return
        }

        if (isMaxLevel()) {
            return
        }

        if (isClick) {
            listener?.refreshSecondProgress(progress + value)

        } else {
            progress += value
            val effectiveProgress = progress
            currentCoins += value

            // 金币达到下一级门槛时重新计算等级
            if (currentCoins >= nextLevelThreshold) {
                val maxThresholdLevel = getMaxThresholdLevel()
                val anotherLevel = level + 1
                // At or past the highest key, level and total are clamped to that key, and the
                // range becomes the step from the key below.
                if (anotherLevel >= maxThresholdLevel) {
                    level = maxThresholdLevel
                    currentCoins = thresholds[maxThresholdLevel]
                    val firstMinValue = thresholds[maxThresholdLevel - 1]
                    val firstMaxValue = currentCoins - firstMinValue

                    progress = thresholds[maxThresholdLevel]
                    nextLevelThreshold = currentCoins
                    listener?.refreshMinxMaxProgress(
                        firstMinValue,
                        firstMaxValue,
                        firstMaxValue
                    )

                    listener?.refreshProgress(progress, level)
                    listener?.refreshLevelIcon(level)
                    listener?.updateLevel(level)

                } else if (thresholds.indexOfKey(anotherLevel) >= 0) {
                    // Walks up consecutive keys to the first threshold above the total, so one
                    // gift can skip levels. With the built-in table, level 5 with 12 coins plus 20
                    // gives 32, which passes 15, 20 and 30 and stops at 50, leaving level 8 with
                    // progress 2.
                    var candidateLevel = anotherLevel
                    while (thresholds.indexOfKey(candidateLevel) >= 0) {
                        val newThreshold = thresholds[candidateLevel]
                        if (currentCoins < newThreshold) {
                            val anothers = candidateLevel - 1
                            level = anothers
                            val firstMinValue = thresholds[anothers]
                            val firstMaxValue = newThreshold - firstMinValue
                            progress = currentCoins - firstMinValue
                            nextLevelThreshold = newThreshold
                            listener?.refreshMinxMaxProgress(
                                firstMinValue,
                                firstMaxValue,
                                newThreshold
                            )

                            listener?.refreshProgress(progress, level)
                            listener?.refreshLevelIcon(level)
                            listener?.updateLevel(level)

                            break
                        }
                        candidateLevel++
                    }
                }
            } else {
                listener?.refreshProgress(effectiveProgress, level)
            }
        }
    }

    /**
     * True only at maxLevel, and never while level or maxLevel is 0.
     */
    private fun isMaxLevel(): Boolean {
        return level != 0 && (maxLevel != 0 && level == maxLevel)
    }

    private fun loadLevelState() {
        val hierarchy = ClientConfigManager.wealthHierarchy
        val experiences = hierarchy?.toSparseIntArray()

        // Config replaces the table entirely, and an absent or empty config falls back to the
        // built-in values.
        if (experiences == null || experiences.size() == 0) {
            initDefaultThresholds()
        } else {
            thresholds.apply {
                clear()
                putAll(experiences)
                if (size() != 0) {
                    maxLevel = thresholds.size()
                }
            }
        }

        // For a known level, progress is the coins above its threshold: level 5 with 12 coins
        // gives 2 and refreshMinxMaxProgress(10, 5, 15). Without a higher next threshold, the
        // range is the level's own threshold.
        if (thresholds.indexOfKey(level) >= 0) {
            val currentMax = thresholds[level]
            progress = currentCoins - currentMax
            val nextLevel = getNextThreshold(level)
            val anotherMax: Int

            if (nextLevel == -1 || nextLevel <= currentMax) {
                anotherMax = currentMax
            } else {
                anotherMax = nextLevel - currentMax
                nextLevelThreshold = nextLevel
            }
            listener?.refreshMinxMaxProgress(currentMax, anotherMax, nextLevel)
            if (isMaxLevel()) {
                progress = currentMax
            }
            listener?.refreshProgress(progress, level)
        } else {
            // A level absent from the table resets to level 0 with no coins, aiming at the
            // threshold of key 1 when that key is present.
            level = 0
            currentCoins = 0
            progress = 0
            val nextLevel = getNextThreshold(0)
            nextLevelThreshold = nextLevel
            listener?.refreshMinxMaxProgress(currentCoins, nextLevel, nextLevel)
            listener?.refreshProgress(progress, level)
        }

        listener?.refreshLevelIcon(level)
    }

    fun bind(level: Int, progress: Int, listener: LevelListener) {
        this.level = level
        this.currentCoins = progress
        this.listener = listener
        try {
            loadLevelState()
        } catch (e: Throwable) {
            Logger2.e(e)

            val map = HashMap<String, String>()
            map["message"] = e.message.toString()
            AnalyticsTracker.logUserAction("user", "live_wealth_level_load_error", map)
        }
    }

    fun onGiftClick(click: GiftNew?, userCoin: Boolean, giftCount: Int = 1) {
        if (click == null) {
            return
        }

        try {
            applyGift(click, true, userCoin, giftCount)
        } catch (e: Throwable) {
            Logger2.e(e)

            val map = HashMap<String, String>()
            map["message"] = e.message.toString()
            AnalyticsTracker.logUserAction("user", "live_wealth_level_click_gift_error", map)
        }
    }

    /**
     * Unlike onGiftClick, this commits the gift to the stored totals.
     */
    fun onGiftSend(send: GiftNew?, userCoin: Boolean, giftCount: Int) {
        if (send == null) {
            return
        }

        try {
            applyGift(send, false, userCoin, giftCount)
        } catch (e: Throwable) {
            Logger2.e(e)

            val map = HashMap<String, String>()
            map["message"] = e.message.toString()
            AnalyticsTracker.logUserAction("user", "live_wealth_level_send_gift_error", map)
        }
    }

    companion object {
    }

}
