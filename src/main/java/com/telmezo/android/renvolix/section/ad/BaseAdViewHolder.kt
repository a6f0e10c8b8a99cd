/*
 * Turns a list row into an ad slot and shows a popup of ad options. bind maps the row's data to an
 * ad id, VIP flag and cell type, sizes the root view, then asks AdManager for a native ad and
 * passes the result to the subclass through onPreload and onLoadSuccess. currentAd holds the ad
 * object the subclass renders, and destroy releases it before any new load. The popup sends the
 * user to login or billing, or to an explanation page, and logs each step with the names kept in
 * model and event.
 */
package com.telmezo.android.renvolix.section.ad

import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow

import androidx.viewbinding.ViewBinding

import com.facebook.ads.NativeAd as FbNativeAd
import com.facebook.ads.NativeBannerAd as FbNativeBannerAd
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.nativead.NativeAd as AdmobAd
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.data.bean.AdBean
import com.telmezo.android.renvolix.data.bean.ArtistInfo
import com.telmezo.android.renvolix.data.bean.MV
import com.telmezo.android.renvolix.data.bean.Song
import com.telmezo.android.renvolix.data.bean.User
import com.telmezo.android.renvolix.data.bean.XConfig
import com.telmezo.android.renvolix.databinding.PopupAdMoreBinding
import com.telmezo.android.renvolix.section.billing.BillingDetailActivity
import com.telmezo.android.renvolix.section.login.LoginActivity
import com.telmezo.android.renvolix.section.webview.BrowserActivity
import com.telmezo.android.renvolix.section.webview.WebViewLauncher
import com.telmezo.android.renvolix.utils.getAppString
import com.telmezo.android.renvolix.widget.KaraViewHolder

/**
 * Subclasses supply the binding and the rendering; parent is only used to borrow layout params for
 * the root view.
 */
abstract class BaseAdViewHolder<V : ViewBinding>(binding: V, open var parent: ViewGroup) :
    KaraViewHolder<V>(binding) {
    /**
     * Set to the loaded ad's position on success, so modelName stays empty until an ad has loaded.
     */
    var model: String? = null
    var event: String? = null
    /**
     * destroy releases AdMob native, Facebook native, Facebook native banner and AdView objects;
     * any other value is only cleared.
     */
    open var currentAd: Any? = null
    open var popWindow: PopupWindow? = null
    val eventName: String
        get() = event ?: ""
    val modelName: String
        get() = model ?: ""

    /**
     * Called on every bind that is not cut short by the member check, before any load starts, with
     * the cell type or null.
     */
    abstract fun onPreload(data: Any?, type: String?)
    /**
     * Called only from a successful load callback, after model has been updated.
     */
    abstract fun onLoadSuccess(config: XConfig.ListAd?, nativeAd: Any?, type: String?)

    fun bind(data: Any?, eventName: String) {
        binding.root.setTag(R.id.item_view_key, "ad_common_view_holder")
        this.event = eventName
        // A view can have only one parent, so it is detached first; otherwise the addView below
        // would throw.
        var p = binding.root.parent
        if (p != null && p is ViewGroup) {
            p.removeView(binding.root)
        }
        // Attach briefly so the root receives layout params from the parent
        parent.addView(binding.root)
        // This same params object is changed again inside the load callback, after the root is
        // detached.
        val params: ViewGroup.LayoutParams = binding.root.layoutParams
        parent.removeView(binding.root)

        // Each row type supplies its own fields, with Song using its ad-specific ones; any other
        // type gives a null bean, so no ad is loaded.
        val bean = when (data) {
            is MV -> AdBean(data.adId, data.vipEnable, data.cellType)
            is User -> AdBean(data.adId, data.vipEnable, data.cellType)
            is Song -> AdBean(data.adId, data.adVipEnable, data.adCellType)
            is ArtistInfo -> AdBean(data.adId, data.vipEnable, data.cellType)
            is AdBean -> AdBean(data.adId, data.vipEnable, data.cellType)
            else -> null
        }
        // A member sees only ads flagged "1". For example, vipEnable "0" for a member collapses
        // the root to AdConfig.delaySeconds height, releases the ad and stops; a null bean also
        // fails the "1" test.
        if (bean?.vipEnable != "1" && AccountManager.isMember()) {
            binding.root.layoutParams?.apply {
                height = AdConfig.delaySeconds
                binding.root.layoutParams = this
            }
            destroy()
            return
        }
        // A root that already shows an ad keeps its size until the new load answers.
        if (currentAd == null) {
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            params.height = AdConfig.delaySeconds
            binding.root.layoutParams = params
        }
        onPreload(data, bean?.cellType)
        // A null adId skips the load. Otherwise the old ad is released first. The callback sets
        // height to WRAP_CONTENT on success or AdConfig.delaySeconds on failure. bean cannot be
        // null inside this block because adId came from it.
        bean?.adId?.let { id ->
            destroy()
            AdManager.loadNativeAd(binding.root.context, id, this.eventName) { succeed, listAd, data ->
                params.width = ViewGroup.LayoutParams.MATCH_PARENT
                if (succeed) {
                    params.height = ViewGroup.LayoutParams.WRAP_CONTENT
                    model = listAd?.position
                    onLoadSuccess(listAd, data, bean!!.cellType)
                } else {
                    params.height = AdConfig.delaySeconds
                }
                binding.root.layoutParams = params
            }
        }
    }

    /**
     * Each call builds a new popup and replaces popWindow, so hideMorePopup only dismisses the
     * latest one.
     */
    fun showMorePopup(target: View, adType: String = "Admob") {
        popWindow = PopupWindow(this.itemView.context)
        popWindow?.apply {
            // A transparent background plus isOutsideTouchable makes a touch outside the popup
            // dismiss it.
            setBackgroundDrawable(ColorDrawable(0))
            height = ViewGroup.LayoutParams.WRAP_CONTENT
            width = ViewGroup.LayoutParams.WRAP_CONTENT
            isOutsideTouchable = true
            val b = PopupAdMoreBinding.bind(LayoutInflater.from(itemView.context).inflate(R.layout.popup_ad_more, null))
            var btnType = ""
            // Member status 2 shows the subscribed text with btnType "trial"; any other status
            // shows the member text with "purchase". btnType then goes to the click handler and to
            // the logs.
            if (AccountManager.getMemberStatus() == 2) {
                b.btnMember.text = getAppString(R.string.ad_popup_subscribed)
                btnType = "trial"
            } else {
                btnType = "purchase"
                b.btnMember.text = getAppString(R.string.ad_popup_member)
            }
            contentView = b.root
            b.btnMember.setOnClickListener {
                onMemberButtonClick(this@BaseAdViewHolder, b, this, btnType, adType, it)
            }
            // Logs the explanation click, opens the page in BrowserActivity and dismisses the
            // popup.
            b.btnWhy.setOnClickListener {
                UmengLogger.logUmengEventWithExtra(
                    "native_ad",
                    "click_more:why_show",
                    eventName + "_" + adType + "_click_explanation",
                    hashMapOf("ad_platform" to adType, "ad_type" to "native_ad", "position" to modelName)
                )
                BrowserActivity.startFromSetting(
                    it.context,
                    WebViewLauncher.buildUrl("https://www.app-host.example/static/online/cli/activity/dist/promotion.html")
                )
                dismiss()
            }
            showAsDropDown(target)
            // Logged every time the popup is shown, with the same btnType the click will use.
            AppLog.logEvent(
                "vip",
                "ad_vip_btn_show",
                mapOf("btn_type" to btnType, "refer" to "mv_comment_area_btn")
            )
        }
    }

    /**
     * Does nothing if no popup has been shown.
     */
    fun hideMorePopup() {
        popWindow?.dismiss()
    }

    open fun destroy() {
        when (currentAd) {
            is AdmobAd -> (currentAd as? AdmobAd)?.destroy()
            is FbNativeAd -> {
                (currentAd as? FbNativeAd)?.unregisterView()
                (currentAd as? FbNativeAd)?.destroy()
            }
            is FbNativeBannerAd -> (currentAd as? FbNativeBannerAd)?.destroy()
            is AdView -> (currentAd as? AdView)?.destroy()
        }
        // Clearing the field lets the next bind set the placeholder height again.
        currentAd = null
    }

    companion object {
        /**
         * A logged-out user is sent to LoginActivity with modelName as the action. A logged-in
         * user's click is logged to both AppLog and Umeng before BillingDetailActivity opens. Both
         * paths dismiss the popup.
         */
        fun onMemberButtonClick(
            holder: BaseAdViewHolder<*>,
            b: PopupAdMoreBinding,
            popup: PopupWindow,
            btnType: String,
            adType: String,
            v: View
        ) {
            if (!AccountManager.isLoggedIn()) {
                val params = hashMapOf("action" to holder.modelName, "trigger" to "purchase_full")
                b.root.context?.let {
                    LoginActivity.start(it, "purchase_full", params, isDialog = false, fromVip = false)
                }
                // Login action 6: after the login, a non-member is taken to the billing detail
                // (BaseKaraActivityWithBus acts on it).
                App.loginAction = 6
                popup.dismiss()
            } else {
                AppLog.logEvent(
                    "vip",
                    "ad_vip_btn_click",
                    mapOf("btn_type" to btnType, "refer" to "mv_comment_area_btn")
                )
                UmengLogger.logUmengEventWithExtra(
                    "native_ad",
                    "click_more:vip_remove", holder.eventName + "_" + adType + "_click_vip_remove",
                    hashMapOf("ad_platform" to adType, "ad_type" to "native_ad", "position" to holder.modelName)
                )
                BillingDetailActivity.start(v.context, btnType = btnType, adBtnRefer = "interstitial_ad_btn")
                popup.dismiss()
            }
        }
    }
}
