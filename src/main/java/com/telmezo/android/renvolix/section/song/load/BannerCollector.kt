/*
 * Renders the first-recharge guide banner each time the view model's banner flow emits. A non-null
 * banner hides the ad holder and shows the guide with its background, price icon, title and text.
 * It logs a show event and wires a click that requests the purchase and logs a click event. It
 * then starts the view model's countdown from the banner's expiry. A null banner, or one without
 * an expiry, hides the guide and hands control back to the fragment's ad check.
 */
package com.telmezo.android.renvolix.section.song.load

import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.data.bean.SongDetailBannerBean
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisible
import image.loadStaticImage
import image.loadUrl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

internal class BannerCollector(
    private val scope: CoroutineScope,
    private val fragment: SongLoadFragment,
) : FlowCollector<SongDetailBannerBean?> {

    override suspend fun emit(value: SongDetailBannerBean?) {
        bindBanner(value)
    }

    /**
     * 绑定Banner
     */
    private fun bindBanner(bannerBean: SongDetailBannerBean?) {
        bannerBean?.let {
            fragment.mViewBinding.adHolderContainer.setGone()
            fragment.mViewBinding.firstRechargeGuide.setVisible()
            // The click handler reads membership and song flags when tapped, so its logged values
            // can differ from those logged at show time.
            fragment.mViewBinding.firstRechargeGuide.setOnClickListener {
                fragment.viewModel.requestSongLoadFirstRecharge()
                AppLog.logEvent("sing", "first_pack_entrance_click", mapOf(
                    "is_vip" to if (AccountManager.instance.isMember()) "1" else "0",
                    "song_type" to fragment.viewModel.song.run {
                        // The member-limit check is tested first, so a song flagged both
                        // member-limited and HQ logs as member_limit.
                        when {
                            this.isMemberLimitSong -> "member_limit"
                            this.isHqSong -> "not_member_limit_hq"
                            else -> "others"
                        }
                    },
                    "number" to fragment.viewModel.getFirstRechargeNumber(),
                ))
            }

            fragment.modifyBottomButtonAbove(R.id.firstRechargeGuide)

            fragment.mViewBinding.firstRechargeGuideBg.loadStaticImage(it.image)

            // 价格图标
            val priceIcon = it.discountImage
            priceIcon?.firstValidUrl?.let { icon ->
                if (icon.contains("gif")) {
                    fragment.mViewBinding.firstRechargeGuidePriceIcon.loadStaticImage(icon)
                } else {
                    fragment.mViewBinding.firstRechargeGuidePriceIcon.loadUrl(icon)
                }
            }

            // 购买信息
            fragment.mViewBinding.firstRechargeGuideTitle.text = it.title
            fragment.mViewBinding.firstRechargeGuidePriceOriginal.text = it.text

            AppLog.logEvent(
                "sing", "first_pack_entrance_show", mapOf(
                    "is_vip" to if (AccountManager.instance.isMember()) "1" else "0",
                    "song_type" to fragment.viewModel.song.run {
                        when {
                            this.isMemberLimitSong -> "member_limit"
                            this.isHqSong -> "not_member_limit_hq"
                            else -> "others"
                        }
                    },
                    "number" to fragment.viewModel.getFirstRechargeNumber(),
                )
            )

            // 初始化倒计时
            it.expire?.toLong()?.let { expire ->
                fragment.viewModel.startFirstRechargeCountDown(expire)
            } ?: let {
                // With no expiry, any running countdown is stopped and the guide is hidden, so the
                // banner is never left visible without a timer.
                fragment.viewModel.stopFirstRechargeCountDown()
                fragment.mViewBinding.firstRechargeGuide.setGone()
                fragment.checkLoadAd()
            }
        } ?: let {
            // No banner: the guide is hidden and the fragment decides whether to load an ad.
            fragment.mViewBinding.firstRechargeGuide.setGone()
            fragment.checkLoadAd()
        }
    }
}
