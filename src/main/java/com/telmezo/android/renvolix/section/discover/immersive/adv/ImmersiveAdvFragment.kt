/*
 * Shows one full-screen native ad page, rendering either a Google AdMob NativeAd or a Facebook
 * Audience Network NativeAd into a view stub that is inflated on first use. onViewCreated reads
 * the ad id and position from the arguments and preloads. onResume calls loadData, which asks
 * NativeAdManager for an ad and hands the result to onLoadSuccess. onPause releases the shown ad
 * and clears the loading flag. isLoading stops overlapping requests, and currentAd holds the one
 * ad on screen, so a newer ad removes the older one. Both render paths call controlGuideVipHint to
 * decide whether a VIP upsell text is shown.
 */
package com.telmezo.android.renvolix.section.discover.immersive.adv

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.facebook.ads.AdOptionsView
import com.facebook.ads.NativeAdLayout
import com.google.android.gms.ads.VideoController
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.baseview.KaraFragment
import com.telmezo.android.renvolix.common.log.AnalyticsTracker
import com.telmezo.android.renvolix.common.log.DebugLog
import com.telmezo.android.renvolix.databinding.FragmentImmersiveAdvBinding
import com.telmezo.android.renvolix.databinding.ViewStubImmersiveAdmobBinding
import com.telmezo.android.renvolix.databinding.ViewStubImmersiveFacebookBinding
import com.telmezo.android.renvolix.section.ad.NativeAdManager
import com.telmezo.android.renvolix.section.webview.WebViewLauncher
import com.telmezo.android.renvolix.utils.DisplayUtils
import com.telmezo.android.renvolix.utils.buildNestedEmphasis
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.basic.utils.UIUtils
import image.loadStaticImageWithDefaults
import jp.wasabeef.glide.transformations.RoundedCornersTransformation

class ImmersiveAdvFragment : KaraFragment<FragmentImmersiveAdvBinding>() {

    /**
     * Set only from the "ad_id" argument in onViewCreated; while it is null, loadData sends no
     * request.
     */
    var mAdId: String? = null

    /**
     * Each binding stays null until that network's ViewStub is first inflated. After that the stub
     * is detached, so later renders reuse the stored binding.
     */
    private var mViewStubAdmobViewBinding: ViewStubImmersiveAdmobBinding? = null
    private var mViewStubFacebookViewBinding: ViewStubImmersiveFacebookBinding? = null

    /**
     * Set true before a request and cleared in the load callback or in onPause, so repeated
     * resumes cannot start a second request while one is pending.
     */
    var isLoading = false

    /**
     * Typed Any because it may hold an ad from either SDK; onLoadSuccess dispatches on its runtime
     * type.
     */
    var currentAd: Any? = null

    /**
     * Stays -1 when no "POSITION" argument was given; passed through to NativeAdManager.loadAd.
     */
    var mPosition = -1

    /**
     * The hint is shown only when the media ratio is at least 1.76 and guideType is positive;
     * otherwise it is hidden. A 16:9 video gives about 1.78 and passes, while a square 1.0 image
     * hides it. guideType 1 gives button type "purchase" and 2 gives "trial" with its drawables
     * removed. Any other positive value keeps the existing text and sends an empty btnType.
     */
    fun controlGuideVipHint(tvHint: TextView?,
                            aspectRatio: Float,
                            guideType: Int,
                            openUrl: String) {
        tvHint?.let { tvGuide ->
            if (aspectRatio >= 1.76 && guideType > 0) {
                mViewStubAdmobViewBinding?.tvGuideVipHint?.visibility = View.VISIBLE
                var btnType = ""
                when (guideType) {
                    1 -> {
                        btnType = "purchase"
                        tvGuide.text = buildNestedEmphasis(getString(R.string.vip_guide_about_text),
                                R.color.adapter_title_username)
                    }
                    2 -> {
                        btnType = "trial"
                        tvGuide.text = buildNestedEmphasis(getString(R.string.vip_guide_button_text),
                                R.color.adapter_title_username)
                        tvGuide.setCompoundDrawables(null, null, null, null)
                    }
                }

                // The purchase page opens only when AccountManager.requireLogin returns false.
                // checkFreeTrial(false) picks between the trial and no-trial refer values sent to
                // the page.
                tvGuide.setOnClickListener {
                    context?.let { ctx ->
                        if (!AccountManager.requireLogin(ctx)) {
                            val refer = if (AccountManager.checkFreeTrial(false)) {
                                "vip_no_ad_trial"
                            } else {
                                "vip_no_ad_no_trial"
                            }
                            activity?.let {
                                WebViewLauncher.open(it, openUrl,
                                        params = mutableMapOf("ad_vip_refer" to "mv_fullscreen_btn",
                                                "ad_vip_btn_type" to btnType,
                                                "refer" to refer))
                                AnalyticsTracker.logEvent("vip", "ad_vip_btn_click",
                                        mutableMapOf("btn_type" to btnType,
                                                "refer" to "mv_fullscreen_btn"))
                            }
                        }
                    }
                }
                // Logged each time a qualifying ad is rendered, not on each click, so it counts
                // renders of the hint.
                AnalyticsTracker.logEvent("vip", "ad_vip_btn_show",
                        mutableMapOf("btn_type" to btnType, "refer" to "mv_fullscreen_btn"))
            } else {
                tvGuide.visibility = View.GONE
            }
        }
    }

    /**
     * Does nothing when the activity is gone, the fragment is finished, there is no ad id, or a
     * request is already pending. A null result only clears isLoading. A non-null result replaces
     * currentAd and is rendered. In both cases the next ad for the same id is preloaded.
     */
    fun loadData() {
        activity?.let { act ->
            if (!isFinished() && mAdId != null && !isLoading) {
                isLoading = true
                DebugLog.logWarn("load ad.. start ")
                NativeAdManager.getInstance().loadAd(act, mAdId, false, mPosition) { adObj ->
                    val loadResult: Boolean = adObj != null
                    isLoading = false
                    if (loadResult) {
                        // Uses the identity check so that, when the manager returns the ad already
                        // on screen, it is not removed while still being shown.
                        if (currentAd != null && currentAd !== adObj) {
                            NativeAdManager.getInstance().removeAd(currentAd)
                        }
                        currentAd = adObj
                        onLoadSuccess(adObj)
                    }
                    DebugLog.logWarn("load ad.. end ,has nativeAd :$loadResult")
                    NativeAdManager.getInstance().preloadAd(act, mAdId)
                }
            }
        }
    }

    override fun bindingView(): FragmentImmersiveAdvBinding {
        return FragmentImmersiveAdvBinding.inflate(layoutInflater)
    }

    /**
     * Returns early with no view, since the stubs and sizes need an attached layout. Objects of
     * any type other than the two SDK ad classes are ignored.
     */
    fun onLoadSuccess(nativeAd: Any?) {
        val root = view ?: return
        when (nativeAd) {
            is NativeAd -> {
                mViewBinding.run {
                    // A ViewStub has a parent only until it is inflated, so this runs once and
                    // binds the inflated layout.
                    if (adLayoutView.parent != null) {
                        mViewStubAdmobViewBinding = ViewStubImmersiveAdmobBinding.bind(adLayoutView.inflate())
                    }
                    val adView = mViewStubAdmobViewBinding?.adView as NativeAdView
                    setVisible(adView)
                    // Hides the other network's layout so only one ad view is visible when the ad
                    // source changes between loads.
                    mViewStubFacebookViewBinding?.adViewFacebook?.setGone()
                    // Assets are assigned to the NativeAdView before setNativeAd below, so the SDK
                    // can bind clicks and impressions to these views.
                    adView.mediaView = mViewStubAdmobViewBinding?.adMedia
                    adView.callToActionView = mViewStubAdmobViewBinding?.adDetail
                    adView.bodyView = mViewStubAdmobViewBinding?.adContent
                    adView.iconView = mViewStubAdmobViewBinding?.adAvatar
                    adView.headlineView = mViewStubAdmobViewBinding?.adName
                    mViewStubAdmobViewBinding?.adIcon?.text = "AD"
                    (adView.headlineView as? TextView)?.text = nativeAd.headline
                    val vipStatus = AccountManager.getMemberStatus()
                    val vipUrl = AccountManager.getPurchaseUrl()
                    // With no media content, neither media nor the VIP hint is touched; the hint
                    // keeps whatever state it had.
                    nativeAd.mediaContent?.let { mediaContent ->
                        adView.mediaView?.setMediaContent(mediaContent)
                        controlGuideVipHint(mViewStubAdmobViewBinding?.tvGuideVipHint, mediaContent.aspectRatio,
                                vipStatus, vipUrl)
                    }
                    // A missing icon collapses its view with GONE, while a missing body or call to
                    // action uses INVISIBLE and keeps its space in the layout.
                    if (nativeAd.icon == null) {
                        adView.iconView?.visibility = View.GONE
                    } else {
                        (adView.iconView as ImageView).setImageDrawable(nativeAd.icon?.drawable)
                        adView.iconView?.visibility = View.VISIBLE
                    }
                    if (nativeAd.body == null) {
                        adView.bodyView?.visibility = View.INVISIBLE
                    } else {
                        adView.bodyView?.visibility = View.VISIBLE
                        (adView.bodyView as TextView).text = nativeAd.body
                    }
                    if (nativeAd.callToAction == null) {
                        adView.callToActionView?.visibility = View.INVISIBLE
                    } else {
                        adView.callToActionView?.visibility = View.VISIBLE
                        (adView.callToActionView as TextView).text = nativeAd.callToAction
                    }
                    // Video ads are explicitly unmuted. The callback only forwards to the default
                    // mute handling.
                    if (nativeAd.mediaContent?.hasVideoContent() == true) {
                        nativeAd.mediaContent?.videoController?.videoLifecycleCallbacks =
                                object : VideoController.VideoLifecycleCallbacks() {
                                    override fun onVideoMute(isMuted: Boolean) {
                                        super.onVideoMute(isMuted)
                                    }
                                }
                        nativeAd.mediaContent?.videoController?.mute(false)
                    }
                    adView.setNativeAd(nativeAd)
                    val mainImage = nativeAd.mediaContent?.mainImage
                    // The main image is also drawn into imgCover with a 10dp corner radius
                    // converted to pixels (30px at density 3) and a margin of 3.
                    if (mainImage != null) {
                        Glide.with(this@ImmersiveAdvFragment)
                            .asDrawable()
                            .load(nativeAd.mediaContent?.mainImage)
                            .transform(RoundedCornersTransformation(
                                    UIUtils.dp2px(10f, context).toInt(), 3)
                            ).into(imgCover)
                    }
                    // The adView's last child, if it is a FrameLayout, is pushed down 103dp, the
                    // same top offset the Facebook path gives its options view.
                    val lastChild = adView.getChildAt(adView.childCount - 1)
                    if (lastChild is FrameLayout) {
                        val lp = lastChild.layoutParams as ViewGroup.MarginLayoutParams
                        lp.setMargins(0, DisplayUtils.dpIntToPxWithContext(root.context, 103).toInt(), 0, 0)
                        lastChild.layoutParams = lp
                    }
                    // The ad height is the screen height minus 50dp. For example, a 2400px screen
                    // at density 3 gives 2400 - 150 = 2250px.
                    adView.layoutParams?.let {
                        it.height = UIUtils.getScreenHeight(context) - UIUtils.dp2px(50f, context).toInt()
                        adView.layoutParams = it
                    }
                    DebugLog.logWarn("render admob success")
                }
            }
            is com.facebook.ads.NativeAd -> {
                mViewBinding.run {
                    // Same one-time stub inflation as the AdMob branch.
                    if (adViewLayoutFacebook.parent != null) {
                        mViewStubFacebookViewBinding = ViewStubImmersiveFacebookBinding.bind(adViewLayoutFacebook.inflate())
                    }
                    val adViewFacebook = mViewStubFacebookViewBinding?.adViewFacebook as NativeAdLayout
                    setVisible(adViewFacebook)
                    mViewStubAdmobViewBinding?.adView?.setGone()
                    // Clears any earlier interaction registration on this ad before its views are
                    // rebound below.
                    nativeAd.unregisterView()
                    mViewStubFacebookViewBinding?.adNameFacebook?.text = nativeAd.advertiserName
                    mViewStubFacebookViewBinding?.adIconFacebook?.text = "AD"
                    val vipStatus = AccountManager.getMemberStatus()
                    val vipUrl = AccountManager.getPurchaseUrl()
                    controlGuideVipHint(mViewStubFacebookViewBinding?.tvGuideVipHint, nativeAd.aspectRatio,
                            vipStatus, vipUrl)
                    if (nativeAd.adIcon == null) {
                        mViewStubFacebookViewBinding?.adAvatarFacebook?.visibility = View.GONE
                    } else {
                        mViewStubFacebookViewBinding?.adAvatarFacebook?.loadStaticImageWithDefaults(nativeAd.adIcon?.url)
                        mViewStubFacebookViewBinding?.adAvatarFacebook?.visibility = View.VISIBLE
                    }
                    if (nativeAd.adBodyText == null) {
                        mViewStubFacebookViewBinding?.adContentFacebook?.visibility = View.INVISIBLE
                    } else {
                        mViewStubFacebookViewBinding?.adContentFacebook?.visibility = View.VISIBLE
                        mViewStubFacebookViewBinding?.adContentFacebook?.text = nativeAd.adBodyText
                    }
                    if (nativeAd.adCallToAction == null) {
                        mViewStubFacebookViewBinding?.adDetailFacebook?.visibility = View.INVISIBLE
                    } else {
                        mViewStubFacebookViewBinding?.adDetailFacebook?.visibility = View.VISIBLE
                        mViewStubFacebookViewBinding?.adDetailFacebook?.text = nativeAd.adCallToAction
                    }
                    // Texts and the icon are registered as click targets; the media view is passed
                    // separately to registerViewForInteraction.
                    val clickableViews: MutableList<View> = ArrayList()
                    mViewStubFacebookViewBinding?.apply {
                        clickableViews.add(adAvatarFacebook)
                        clickableViews.add(adNameFacebook)
                        clickableViews.add(adIconFacebook)
                        clickableViews.add(adContentFacebook)
                        clickableViews.add(adDetailFacebook)
                    }
                    nativeAd.registerViewForInteraction(adViewFacebook,
                            mViewStubFacebookViewBinding?.adMediaFacebook,
                            clickableViews)
                    // A new options view is built on each render. The container is cleared first
                    // so only one remains. It gets a 100x100 params fallback when it has none,
                    // plus a 103dp top margin.
                    val adChoicesView = AdOptionsView(activity, nativeAd, adViewFacebook)
                    val adChoiceParams = adChoicesView.layoutParams ?: ViewGroup.MarginLayoutParams(100, 100)
                    (adChoiceParams as ViewGroup.MarginLayoutParams).setMargins(0,
                            DisplayUtils.dpIntToPxWithContext(root.context, 103).toInt(), 0, 0)
                    mViewStubFacebookViewBinding?.adChoicescontainerFacebook?.removeAllViews()
                    mViewStubFacebookViewBinding?.adChoicescontainerFacebook?.addView(adChoicesView, 0, adChoiceParams)
                    DebugLog.logWarn("render facebook success")
                }
            }
        }
    }

    /**
     * Arguments are read here rather than in onCreate. Preloading now lets an ad be ready by the
     * time onResume calls loadData.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mAdId = arguments?.getString("ad_id")
        mPosition = arguments?.getInt("POSITION", -1) ?: -1
        activity?.let {
            NativeAdManager.getInstance().preloadAd(it, mAdId)
        }
    }

    override fun onResume() {
        super.onResume()
        loadData()
    }

    /**
     * Each pause drops the shown ad: the Facebook media view is destroyed, the ad is handed to
     * removeAd, and currentAd is cleared. The next onResume therefore loads a fresh ad. Resetting
     * isLoading lets that request start even if an earlier one never called back.
     */
    override fun onPause() {
        super.onPause()
        if (currentAd is com.facebook.ads.NativeAd) {
            mViewStubFacebookViewBinding?.adMediaFacebook?.destroy()
        }
        NativeAdManager.getInstance().removeAd(currentAd)
        currentAd = null
        isLoading = false
    }

    companion object {
        /**
         * The argument keys written here must match the ones onViewCreated reads, "ad_id" and
         * "POSITION".
         */
        fun newInstance(adId: String, position: Int): ImmersiveAdvFragment {
            return ImmersiveAdvFragment().apply {
                val args = Bundle()
                args.putString("ad_id", adId)
                args.putInt("POSITION", position)
                arguments = args
            }
        }
    }


}
