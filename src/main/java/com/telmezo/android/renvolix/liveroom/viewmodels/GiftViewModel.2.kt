/*
 * Decides whether a gift can be sent and updates local stock and coins once it is. canSend runs an
 * ordered chain of checks on the recipient, the sender's wealth, talent and VIP levels, the bag,
 * the paid-gift switch and the coin wallet. At the first failure it shows a toast, dialog or
 * billing screen and returns false. When a paid gift will be bought with coins, it leaves
 * useCoinOrDiamond true. changeLocalGiftAsset then deducts the bag or wallet and copies the new
 * bag count into the companion tabData.
 */
package com.telmezo.android.renvolix.liveroom.viewmodels

import android.content.Context
import android.util.SparseArray
import androidx.lifecycle.MutableLiveData
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.config.ClientConfigManager
import com.telmezo.android.renvolix.common.dialog.RoomConfirmDialogWith2Buttons
import com.telmezo.android.renvolix.common.gift.GiftManager
import com.telmezo.android.renvolix.common.gift.getGiftProbabilityCoin
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.data.bean.GiftPanelItem
import com.telmezo.android.renvolix.data.bean.MV
import com.telmezo.android.renvolix.data.bean.UserWealthHierarchyData
import com.telmezo.android.renvolix.family.ui.ViewModelWithExceptionHandler
import com.telmezo.android.renvolix.section.billing.BillingActivity
import com.telmezo.android.renvolix.utils.showIconToastResourceDefault
import com.telmezo.android.renvolix.utils.toastAppResourceDefault
import com.telmezo.android.renvolix.utils.toastMessageDefault
import com.telmezo.android.renvolix.utils.toastResourceDefault
import tuples.PairFactory
import java.util.HashMap
import java.util.LinkedHashMap

class GiftViewModel : ViewModelWithExceptionHandler() {
    companion object {
        /**
         * Held in the companion, so every GiftViewModel shares it. The SparseArray is keyed by
         * tab, each LinkedHashMap by gift id in insertion order.
         */
        private val tabData = SparseArray<LinkedHashMap<Long, GiftPanelItem>>()
    }

    var mContext: Context? = null
    /**
     * Time of the last out-of-stock toast for gifts that are neither free member gifts nor paid,
     * used to allow at most one such toast per 2000 ms.
     */
    private var mLastToastTime = 0L
    private var mv: MV? = null
    private var paidClosed = false
    /**
     * Reset on each canSend pass that reaches the stock checks, and set true only when the wallet
     * can pay a paid gift.
     */
    private var useCoinOrDiamond = false
    /**
     * lateinit: it must be assigned before canSend reaches the free member-gift branch for a
     * non-member, or Kotlin throws UninitializedPropertyAccessException.
     */
    private lateinit var refer: String
    /**
     * When this equals the configured defaultSelectGiftId, canSend may show the special charge
     * prompt instead of sending.
     */
    private var currentGiftId = 0L

    private val sendExperienceItem = MutableLiveData<GiftPanelItem>()

    /**
     * canSend reads only its level, treating a null value as level 0.
     */
    var wealthHierarchyData = MutableLiveData<UserWealthHierarchyData>()
    /**
     * Set true by changeLocalGiftAsset when a paid send takes wallet coins, and false on the bag
     * path.
     */
    private var isConsumedCoin = false

    /**
     * 是否可以送礼物，能送礼返回true
     */
    private fun canSend(uid: String, giftCount: Int, sendItem: GiftPanelItem?): Boolean {
        // The checks run in a fixed order and the first failure returns false, so a failure here
        // hides any later problem.
        if (uid.isBlank() || uid == AccountManager.currentUser?.uid) {
            if (sendItem?.giftConfigItem?.isTimeGift == 1 || sendItem?.giftConfigItem?.isLuckyBagGift == 1) {
                // 定时礼物和福袋礼物不受此限制
            } else {
                showIconToastResourceDefault(R.string.family_cannot_send_gift_to_myself) // 不可以给自己或空送礼
                return false
            }
        }
        // 可送礼的用户贵族等级
        val wealthLevel = sendItem?.giftConfigItem?.wealthLevel ?: 0
        val userLevel = wealthHierarchyData.value?.level ?: 0
        if (wealthLevel > userLevel) {
            if (sendItem?.giftConfigItem?.isTalentGift != 1) {
                toastResourceDefault(App.context, R.string.gift_send_error_talent)
                return false
            } else {
                // A talent gift can bypass the wealth level when the social level is higher than
                // required, or equal with a sub-level at least as high. For example, a need of 3.2
                // against a user at 3.1 is rejected, while 3.2 against 3.2 passes; missing values
                // count as -1.
                val need = sendItem?.giftConfigItem?.talentRequirement ?: -1
                val curr = AccountManager.currentUser?.socialLevel ?: -1
                if (need > curr || (need == curr && (sendItem?.giftConfigItem?.talentSubRequirement
                        ?: -1) > (AccountManager.currentUser?.socialSubLevel ?: -1))
                ) {
                    toastResourceDefault(App.context, R.string.gift_send_error_talent)
                    return false
                }
            }
        }
        // On the bag tab nothing is bought, so the stock must cover the whole count; gift id 1000
        // gets its own message.
        if (currentTabIsBagTab()) {
            // 礼物数量不足
            if ((sendItem?.giftItem?.assets ?: 0) < giftCount) {
                if (sendItem?.giftItem?.giftId == 1000L) {
                    toastAppResourceDefault(R.string.gift_current_empty)
                } else {
                    toastAppResourceDefault(R.string.gift_bag_no_assets)
                }
                return false
            }

        }

        // A user who holds coins but has a coinAmountBuy of 0 and picks the default gift gets a
        // charge prompt and the send is refused, even when mContext is null and no dialog appears.
        if (currentGiftId == ClientConfigManager.xConfig.defaultSelectGiftId && (AccountManager.instance.walletLiveData.value?.coinAmount
                ?: 0L) > 0 && (AccountManager.instance.walletLiveData.value?.coinAmountBuy ?: 0L) == 0L) {
            mContext?.apply {
                AppLog.logEvent("popup", "pop", HashMap<String, String>().apply {
                    put("popup_name", "limited_special_gift_charge")
                })

                RoomConfirmDialogWith2Buttons(this, null, content = getString(R.string.store_gift_special_charge_message),
                    leftButtonText = getString(R.string.store_gift_special_charge_left),
                    rightButtonText = getString(R.string.store_gift_special_charge_right),
                    callback = ChargePopupCallback(this, this@GiftViewModel)
                ).run {
                    setCanceledOnTouchOutside(false)
                    show()
                }


            }
            return false
        }

        // Gift id 4000 skips the member checks.
        if (sendItem != null && sendItem.giftConfigItem?.isMemberGift == 1 && sendItem.giftId != 4000L) {
            // 礼物为会员礼物，但当前不是会员身份
            if (!AccountManager.instance.isMember()) {
                mContext?.apply {
                    BillingActivity.start(this, sourcePage = "gift_panel")
                }
                return false
            } else if (AccountManager.instance.isMember()) { // 当前是会员身份，但等级不够
                // 礼物的VIP需要等级
                val levelNeeded = sendItem.giftConfigItem?.vipRequirement ?: -1
                // 当前vip等级
                val levelLive = AccountManager.currentUser?.memberLevel ?: -1
                if (levelNeeded > levelLive) {
                    // The toast is formatted with the user's current member level (0 if unknown),
                    // not the required level.
                    toastMessageDefault(
                        App.context, String.format(
                            App.context.getString(R.string.Minisite_VipLink),
                            "${AccountManager.currentUser?.memberLevel ?: 0}"
                        )
                    )
                    return false
                }
            }
        }

        if (paidClosed && GiftManager.isPaidGift(sendItem?.giftConfigItem)) {
            // 付费礼物已关闭
            mContext?.let {
                toastResourceDefault(it, R.string.chorus_paid_unable)
            }
            return false
        }

        // Cleared so a value from an earlier call cannot carry over; only the paid-gift branch
        // below sets it again.
        useCoinOrDiamond = false
        // 礼物数量不足
        if ((sendItem?.giftItem?.assets ?: 0) < giftCount) {
            // A gift that is short on stock, has no coin price and an empty bag cannot be sent,
            // and lucky-bag gifts are never topped up with coins.
            if ((sendItem?.giftItem?.costCoin ?: 0) <= 0 && (sendItem?.giftItem?.assets ?: 0) == 0) {
                toastResourceDefault(App.context, R.string.gift_send_no_assets)
                return false
            } else if (sendItem?.giftConfigItem?.isLuckyBagGift == 1) {
                toastResourceDefault(App.context, R.string.live_lucky_bag_not_enough)
                return false
            }
        }


        // A free member gift can only come from the bag. Members are told they are out,
        // non-members go to billing, and giftEmpty is reported in both cases.
        if (GiftManager.isFreeGift(sendItem?.giftConfigItem) && sendItem != null && sendItem.giftConfigItem?.isMemberGift == 1) {
            return if ((sendItem.giftItem?.assets ?: 0) >= giftCount) {
                true // 当前还有礼物可以送
            } else {
                if (AccountManager.instance.isMember()) {
                    toastResourceDefault(App.context, R.string.gift_member_no_assets)
                } else {
                    if (refer == "play_back") {
                        val event = if (mv?.vocalType == 1) "minisite_chorus" else "minisite"
                        UmengLogger.instance.logUmengExtra(event, "click_vip_gift_receive",
                            mapOf(PairFactory.create("vocal_type", mv?.vocalType.toString())))
                    }
                    mContext?.apply {
                        BillingActivity.start(this, sourcePage = "gift_panel")
                    }
                }
                giftEmpty(sendItem.giftId ?: -1, giftCount, sendItem.giftItem?.assets ?: 0)
                false
            }
        }

        if (GiftManager.isPaidGift(sendItem?.giftConfigItem)) {
            // A paid gift the bag fully covers passes without touching coins, unless userCoin
            // forces a purchase.
            if ((sendItem?.giftItem?.assets ?: 0) >= giftCount && sendItem?.userCoin != true) {
                return true
            }
            // 需要用金币购买的数量
            val buyCount = if (sendItem?.userCoin != true) {
                giftCount - (sendItem?.giftItem?.assets ?: 0)
            } else {
                giftCount
            }
            val userCoinCount = if (sendItem?.userCoin == true) {
                getGiftProbabilityCoin()
            } else {
                0
            }

            // The price per gift is costCoin (5 if missing), plus the probability surcharge when
            // userCoin is set. For example, costCoin 10 with 2 in the bag and 5 requested gives
            // buyCount 3 and cost 30.
            val cost = ((sendItem?.giftItem?.costCoin ?: 5) + userCoinCount) * buyCount
            if ((AccountManager.instance.walletLiveData.value?.coinAmount ?: 0L) >= cost) {
                useCoinOrDiamond = true
            } else {
                umengEvent("gold_shortage")
                // This is the only call that passes the extra true flag to giftEmpty.
                giftEmpty(sendItem?.giftId
                    ?: -1, giftCount, sendItem?.giftItem?.assets ?: 0, true)
                goGetCoin(sendItem?.giftId)
                return false
            }
        } else if ((sendItem?.giftItem?.assets ?: 0) < giftCount) {
            // The toast is throttled, but giftEmpty still runs on every refused attempt.
            if (System.currentTimeMillis() - mLastToastTime > 2000) {
                mLastToastTime = System.currentTimeMillis()
                // A positive leftCount gets the current-empty message; zero, a negative value or
                // null all get the no-assets message.
                when (sendItem?.giftItem?.leftCount) {
                    in 1..Int.MAX_VALUE -> {
                        toastResourceDefault(App.context, R.string.gift_current_empty)
                    }
                    0 -> {
                        toastResourceDefault(App.context, R.string.gift_send_no_assets)
                    }
                    else -> {
                        toastResourceDefault(App.context, R.string.gift_send_no_assets)
                    }
                }
            }

            giftEmpty(sendItem?.giftId ?: -1, giftCount, sendItem?.giftItem?.assets ?: 0)
            return false
        }

        // Reached when the stock covers the count, or when the wallet can pay for a paid gift.
        return true
    }

    /**
     * Number of gifts paid with coins in the last paid send: the whole count with userCoin,
     * otherwise the shortfall beyond the bag.
     */
    private var costCount = 0

    // 送礼后更新本地的背包数量和钱包金币
    private fun changeLocalGiftAsset(giftCount: Int, sendItem: GiftPanelItem? = null) {
        if (sendItem == null) {
            return
        }
        val giftItem = sendItem.giftItem
        if (giftItem == null) {
            return
        }
        // The coin path is taken when userCoin is set or a non-free gift exceeds the bag, so the
        // else branch never sees userCoin true.
        if ((!GiftManager.isFreeGift(sendItem.giftConfigItem) && (giftItem.assets < giftCount)) || sendItem.userCoin == true) {
            if (GiftManager.isPaidGift(sendItem.giftConfigItem)) {
                val userCoinCount = if (sendItem.userCoin == true) {
                    getGiftProbabilityCoin()
                } else {
                    0
                }

                // With userCoin every gift is bought and the bag is untouched; otherwise only the
                // shortfall is bought and the bag is emptied. For example, with 2 in the bag, 5
                // sent and costCoin 10, costCount is 3 and cost is 30, so a wallet of 100 drops to
                // 70.
                val cost = if (sendItem.userCoin == true) {
                    costCount = giftCount
                    ((giftItem.costCoin + userCoinCount) * giftCount)
                } else {
                    costCount = giftCount - giftItem.assets
                    val cost = ((giftItem.costCoin + userCoinCount) * (giftCount - giftItem.assets))
                    if (giftItem.assets > 0) {
                        giftItem.assets = 0 // 背包里的礼物已全部用掉
                    }
                    cost
                }
                isConsumedCoin = true

                AccountManager.instance.run {
                    // The wallet is lowered locally by the computed cost rather than reloaded, and
                    // a missing balance counts as 0.
                    updateWalletCoin(AccountManager.currentUser?.uid, (walletLiveData.value?.coinAmount ?: 0L) - cost)
                }
            }

        } else {
            isConsumedCoin = false
            // When the bag cannot cover the count, nothing is deducted and the tab sync below is
            // skipped.
            if (giftItem.assets < giftCount) {
                return
            }
            // A false or null userCoin is a bag send, so both deduct from the bag.
            if (sendItem.userCoin != true) {
                giftItem.assets = giftItem.assets - giftCount
            }
        }
        // Writes the new bag count into this gift's entry in every tab, so all tabs show the same
        // stock.
        for (i in 0 until tabData.size()) {
            tabData.valueAt(i)?.run {
                if (containsKey(sendItem.giftId)) {
                    get(sendItem.giftId ?: 0)?.giftItem?.assets = giftItem.assets
                }
            }
        }

    }

    /**
     * If the gift is found, this stores the sent count in giftCountV2 and posts the item.
     * postValue may be called off the main thread, and when several posts arrive before delivery,
     * observers see only the last one.
     */
    private fun checkUpdateExperience(giftId: Long, giftCount: Int) {
        giftId.run {
            val result = getGiftItemByGiftId(this)
            if (result != null) {
                result.giftCountV2 = giftCount
                sendExperienceItem.postValue(result)
            }
        }
    }
}
