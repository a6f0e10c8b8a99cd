package com.telmezo.android.renvolix.section.billing

import com.telmezo.android.renvolix.common.config.ConfigManager
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.data.bean.BillingPromotionRechargeGuideBean
import com.telmezo.android.renvolix.data.bean.BillingPromotionRechargeGuideReport
import com.telmezo.android.renvolix.utils.unwrapOnMainThread
import timber.log.Timber

/**
 * The billing promotion switches of the remote config, and the promotion guide of each scene
 * ("mv", "live", "radio", "lounge"): initScene loads a scene's guide, and a guide marked shown is
 * reported and not offered again.
 */
object BillingFeatureFlags {

    class FeatureFlag(val productId: String?)

    private val guides = HashMap<String, BillingPromotionRechargeGuideBean>()

    @JvmStatic
    val instance: BillingFeatureFlags
        get() = this

    /** The subscription product that the promotion offers. */
    val featureFlag: FeatureFlag
        get() = FeatureFlag(ConfigManager.xConfig.billingPromotion?.subscriptionProductId)

    /** The consumable product that the promotion offers. */
    fun getPromotionId(): String? = ConfigManager.xConfig.billingPromotion?.consumableProductId

    fun getPromotionKey(): String? = getPromotionId()

    fun get50JpyProductId(): String? = getPromotionId()

    /** The new lucky turn is on when the canary config says 1. */
    fun isEnabled(): Boolean = ConfigManager.xConfig.canaryV2?.newLuckyTurn == 1

    fun isLuckyTurnDialogEnabled(): Boolean = isEnabled()

    /** Loads the guide of a scene; the next getRechargeGuide(scene) gives it. */
    fun initScene(scene: String) {
        HttpManager.api.getGuideRecharge(scene)
            .unwrapOnMainThread()
            .subscribe({ guides[scene] = it }, { Timber.e(it) })
    }

    fun getRechargeGuide(scene: String): BillingPromotionRechargeGuideBean? = guides[scene]

    fun getPromotionGuide(scene: String): BillingPromotionRechargeGuideBean? = getRechargeGuide(scene)

    fun getRechargeGuideBean(scene: String): BillingPromotionRechargeGuideBean? = getRechargeGuide(scene)

    /** Drops the scene's guide and tells the server that it was shown. */
    fun markGuideShown(scene: String) {
        guides.remove(scene)
        HttpManager.api.reportGuideRechargeSubmit(BillingPromotionRechargeGuideReport(scene))
            .unwrapOnMainThread()
            .subscribe({}, { Timber.e(it) })
    }

    fun markRechargeGuideShown(scene: String) = markGuideShown(scene)

    fun recordShown(scene: String) = markGuideShown(scene)
}
