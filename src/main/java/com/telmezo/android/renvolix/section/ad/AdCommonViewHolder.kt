/*
 * Binds one ad row of a list to whichever ad object was loaded for it: a Google banner AdView, a
 * Google native ad, a Facebook NativeAd or a Facebook NativeBannerAd. The layout is picked from
 * the ad config's adType and the type string: a large banner, a big card ("0") or a small card
 * ("1"). Each layout sits in its own ViewStub that is inflated the first time it is needed, and
 * its binding is kept so a recycled holder reuses the same views. onPreload hides every inflated
 * layout, onLoadSuccess shows the matching one and fills it, and destroy gives up audio focus and
 * detaches the banner and the Facebook media view.
 */
package com.telmezo.android.renvolix.section.ad

import android.media.AudioManager
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import com.facebook.ads.AdOptionsView
import com.facebook.ads.MediaView
import com.facebook.ads.NativeAd
import com.facebook.ads.NativeAdBase
import com.facebook.ads.NativeBannerAd
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.VideoController
import com.telmezo.android.renvolix.data.bean.XConfig
import com.telmezo.android.renvolix.databinding.ItemAdCommonBinding
import com.telmezo.android.renvolix.databinding.StubAdBigViewFacebookBinding
import com.telmezo.android.renvolix.databinding.StubAdBigViewGoogleBinding
import com.telmezo.android.renvolix.databinding.StubAdLargeBannerBinding
import com.telmezo.android.renvolix.databinding.StubAdSmallViewFacebookBinding
import com.telmezo.android.renvolix.databinding.StubAdSmallViewGoogleBinding
import com.telmezo.android.renvolix.utils.AudioUtils
import com.telmezo.android.renvolix.utils.DisplayUtils
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.basic.utils.UIUtils
import image.loadStaticImageWithDefaults
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AdCommonViewHolder(
    var mViewBinding: ItemAdCommonBinding,
    override var parent: ViewGroup
) : BaseAdViewHolder<ItemAdCommonBinding>(mViewBinding, parent), AudioManager.OnAudioFocusChangeListener {

    companion object {
        /**
         * View type id that an adapter can use for this ad row.
         */
        const val VIEW_TYPE_AD = 1911

        /** A holder over a new ad row inflated for parent. */
        fun newInstance(parent: ViewGroup): AdCommonViewHolder =
            AdCommonViewHolder(ItemAdCommonBinding.inflate(android.view.LayoutInflater.from(parent.context), parent, false), parent)

        /**
         * Same as newInstance: inflates a new row layout for parent.
         */
        fun create(parent: ViewGroup): AdCommonViewHolder = newInstance(parent)

        /**
         * Wraps a binding that is already inflated, so nothing is inflated here.
         */
        fun getNewInstance(binding: ItemAdCommonBinding, parent: ViewGroup): AdCommonViewHolder =
            AdCommonViewHolder(binding, parent)
    }

    /**
     * Each stub binding stays null until its ViewStub is inflated and is kept after that. All five
     * are nullable, so every hide call works even for layouts this holder has never shown.
     */
    private var mStubBigGoogleBinding: StubAdBigViewGoogleBinding? = null
    private var mStubBigFacebookBinding: StubAdBigViewFacebookBinding? = null
    private var mStubSmallGoogleBinding: StubAdSmallViewGoogleBinding? = null
    private var mStubSmallFacebookBinding: StubAdSmallViewFacebookBinding? = null
    private var mStubLargeBannerBinding: StubAdLargeBannerBinding? = null

    /**
     * Hides every layout that has been inflated so far. Stubs that were never inflated stay as
     * ViewStubs and take no space. The data and type arguments are not used here.
     */
    override fun onPreload(data: Any?, type: String?) {
        mStubBigGoogleBinding?.itemAdViewBigGoogle?.setGone()
        mStubBigFacebookBinding?.itemAdViewBigFacebook?.setGone()
        mStubSmallGoogleBinding?.itemAdViewSmallGoogle?.setGone()
        mStubSmallFacebookBinding?.itemAdViewSmallFacebook?.setGone()
        mStubLargeBannerBinding?.itemAdCommonLargeBanner?.setGone()
    }

    /**
     * An item adType of "large_banner" wins over type. Otherwise type "0" picks the big card, "1"
     * picks the small card and any other value hides everything. Inside a card branch, the runtime
     * class of data picks the Google or the Facebook layout. Example: adType null, type "1" and a
     * NativeBannerAd show the small Facebook card. In the same case a Facebook NativeAd matches
     * neither small branch and nothing is filled.
     */
    override fun onLoadSuccess(item: XConfig.ListAd?, data: Any?, type: String?) {
        // Stored before any branch, so destroy and the video callback see the latest ad even when
        // no layout ends up shown.
        currentAd = data
        if (item?.adType == "large_banner") {
            mStubBigGoogleBinding?.itemAdViewBigGoogle?.setGone()
            mStubBigFacebookBinding?.itemAdViewBigFacebook?.setGone()
            mStubSmallGoogleBinding?.itemAdViewSmallGoogle?.setGone()
            mStubSmallFacebookBinding?.itemAdViewSmallFacebook?.setGone()
            val adView = currentAd as? AdView
            // When the data is not an AdView, the banner container is hidden and the row shows no
            // ad.
            if (adView == null) {
                if (mStubLargeBannerBinding != null) {
                    mStubLargeBannerBinding?.itemAdCommonLargeBanner?.setGone()
                }
                return
            }
            // ViewStub.inflate swaps the stub out of its parent and leaves its parent null. A
            // non-null parent therefore means "not inflated yet", and calling inflate a second
            // time would throw.
            if (mViewBinding.stubItemAdLargeBanner.parent != null) {
                mStubLargeBannerBinding = StubAdLargeBannerBinding.bind(mViewBinding.stubItemAdLargeBanner.inflate())
            }
            mStubLargeBannerBinding?.itemAdCommonLargeBanner?.setVisible()
            // A View may have only one parent, so the AdView is detached from any current parent
            // and the container is cleared before it is added.
            (adView.parent as? ViewGroup)?.removeView(adView)
            // A recycled row may still hold the banner from an earlier bind, so the container is
            // emptied before the new AdView is added.
            mStubLargeBannerBinding?.itemAdCommonLargeBanner?.removeAllViews()
            mStubLargeBannerBinding?.itemAdCommonLargeBanner?.addView(
                adView,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        } else {
            // Reached only when adType is not "large_banner".
            when (type) {
                "0" -> {
                    mStubLargeBannerBinding?.itemAdCommonLargeBanner?.setGone()
                    mStubSmallFacebookBinding?.itemAdViewSmallFacebook?.setGone()
                    mStubSmallGoogleBinding?.itemAdViewSmallGoogle?.setGone()

                    // The Google native ad class is written out in full because the plain NativeAd
                    // import refers to the Facebook class.
                    if (data is com.google.android.gms.ads.nativead.NativeAd) {
                        mStubBigFacebookBinding?.itemAdViewBigFacebook?.setGone()
                        if (mViewBinding.stubItemAdBigGoogle.parent != null) {
                            mStubBigGoogleBinding =
                                StubAdBigViewGoogleBinding.bind(mViewBinding.stubItemAdBigGoogle.inflate())
                        }
                        // Each asset view is registered with the NativeAdView and filled before
                        // setNativeAd is called at the end of this block.
                        mStubBigGoogleBinding?.apply {
                            itemAdViewBigGoogle.setVisible()
                            val adView = adBigView
                            adView.mediaView = adBigMedia
                            adView.headlineView = adBigName
                            adView.iconView = adBigAvatar
                            adView.starRatingView = adBigStars
                            adView.bodyView = adBigContent
                            adView.callToActionView = adBigDetail

                            (adView.headlineView as? TextView)
                                ?.apply {
                                    text = data.headline
                                }

                            data.mediaContent?.let {
                                adView.mediaView?.setMediaContent(it)
                            }

                            // A missing icon uses GONE so its space collapses. A missing body or
                            // call to action uses INVISIBLE, which keeps their space so the card
                            // layout does not shift.
                            if (data.icon == null) {
                                adView.iconView?.visibility = View.GONE
                            } else {
                                (adView.iconView as ImageView).setImageDrawable(
                                    data
                                        .icon
                                        ?.drawable
                                )
                                adView.iconView?.visibility = View.VISIBLE
                            }
                            if (data.body == null) {
                                adView.bodyView?.visibility = View.INVISIBLE
                            } else {
                                adView.bodyView?.visibility = View.VISIBLE
                                (adView.bodyView as TextView).text = data.body
                            }
                            if (data.callToAction == null) {
                                adView.callToActionView?.visibility = View.INVISIBLE
                            } else {
                                adView.callToActionView?.visibility = View.VISIBLE
                                (adView.callToActionView as TextView).text = data.callToAction
                            }
                            // starRating is a Double. For example, 4.5 sets the bar to 4.5f and
                            // the score text to "4.5".
                            if (data.starRating == null) {
                                adView.starRatingView?.visibility = View.INVISIBLE
                            } else {
                                (adView.starRatingView as RatingBar).rating = data.starRating?.toFloat() ?: 0f
                                adBigScore.text = data.starRating.toString()
                                adView.starRatingView?.visibility = View.VISIBLE
                            }

                            // Toggles the popup: a tap while popWindow is showing hides it, and
                            // any other tap shows it anchored at the tapped view.
                            adBigMore.setOnClickListener { v ->
                                if (popWindow?.isShowing == true) {
                                    hideMorePopup()
                                } else {
                                    showMorePopup(v)
                                }
                            }

                            (currentAd as? com.google.android.gms.ads.nativead.NativeAd)?.mediaContent?.videoController?.setVideoLifecycleCallbacks(object :
                                VideoController.VideoLifecycleCallbacks() {
                                // Unmuting the video takes the audio focus
                                override fun onVideoMute(isMuted: Boolean) {
                                    // Only an unmute asks for audio focus. Muting does nothing,
                                    // and the focus is given up in destroy.
                                    super.onVideoMute(isMuted)
                                    if (!isMuted) {
                                        // This holder is passed as the focus listener, so destroy
                                        // can abandon focus with the same listener.
                                        AudioUtils.requestAudioFocus(adView.context, this@AdCommonViewHolder)
                                    }
                                }
                            })

                            // Called after all asset views are registered and filled.
                            adView.setNativeAd(data)
                            // The media height is the screen width minus 69dp. For example, a
                            // 1080px wide screen at density 3 gives 1080 - 207 = 873px.
                            adBigMedia?.layoutParams?.apply {
                                height =
                                    UIUtils.getScreenWidth(itemView.context) -
                                    DisplayUtils.dpIntToPxWithContext(itemView.context, 69)
                                        .toInt()
                            }
                        }
                    } else if (data is NativeAd) {
                        // Facebook native ad shown in the big card.
                        mStubBigGoogleBinding?.itemAdViewBigGoogle?.setGone()
                        if (mViewBinding.stubItemAdBigFacebook.parent != null) {
                            mStubBigFacebookBinding =
                                StubAdBigViewFacebookBinding.bind(mViewBinding.stubItemAdBigFacebook.inflate())
                        }
                        mStubBigFacebookBinding?.apply {
                            itemAdViewBigFacebook.setVisible()
                            val adItem = adBigViewFacebook
                            // The advertiser name fills the title slot.
                            adBigNameFacebook.text = data.advertiserName

                            if (data.adIcon == null) {
                                adBigAvatarFacebook.visibility = View.GONE
                            } else {
                                adBigAvatarFacebook.visibility = View.VISIBLE
                                // The Facebook icon arrives as a URL and is loaded into the
                                // avatar, unlike the Google path, which sets a drawable.
                                adBigAvatarFacebook.loadStaticImageWithDefaults(
                                    data
                                        .adIcon
                                        ?.url
                                )
                            }
                            if (data.adBodyText == null) {
                                adBigContentFacebook.visibility = View.INVISIBLE
                            } else {
                                adBigContentFacebook.visibility = View.VISIBLE
                                adBigContentFacebook.text = data.adBodyText
                            }
                            if (data.adCallToAction == null) {
                                adBigDetailFacebook.visibility = View.INVISIBLE
                            } else {
                                adBigDetailFacebook.visibility = View.VISIBLE
                                adBigDetailFacebook.text = data.adCallToAction
                            }
                            // Without a star rating, the social context text takes the score slot.
                            // For example, adStarRating null and adSocialContext "12k likes" hide
                            // the stars and show that text.
                            if (data.adStarRating == null) {
                                adBigStarsFacebook.visibility = View.GONE
                                adBigScoreFacebook.visibility = View.GONE
                                if (data.adSocialContext == null) {
                                    adBigScoreFacebook.visibility = View.GONE
                                } else {
                                    adBigScoreFacebook.text = data.adSocialContext
                                    adBigScoreFacebook.visibility = View.VISIBLE
                                }
                            } else {
                                adBigStarsFacebook.rating = data.adStarRating?.value?.toFloat() ?: 0f
                                // The score shows the rating value as text, e.g. 4.0 gives "4.0".
                                adBigScoreFacebook.text = data.adStarRating?.value.toString()
                                adBigStarsFacebook.visibility = View.VISIBLE
                                adBigScoreFacebook.visibility = View.VISIBLE
                            }

                            // The options view is tied to this ad and its root view. The container
                            // is cleared first so views do not pile up when the holder is rebound.
                            val adOptionsView = AdOptionsView(
                                root.context,
                                data as NativeAdBase,
                                adBigViewFacebook
                            )
                            adBigChoicescontainerFacebook.removeAllViews()
                            adBigChoicescontainerFacebook.addView(adOptionsView, 0)

                            //注册容器
                            val clickableViews = arrayListOf<View>()
                            clickableViews.add(adBigNameFacebook)
                            clickableViews.add(adBigDetailFacebook)
                            clickableViews.add(adBigMoreFacebook)
                            clickableViews.add(adBigNameFacebook)
                            (adBigCardviewFacebook.getChildAt(0) as? MediaView)?.destroy()
                            adBigCardviewFacebook.removeAllViews()
                            val mediaView = MediaView(root.context.applicationContext)
                            adBigCardviewFacebook.addView(mediaView, ViewGroup.LayoutParams(-1, -1))
                            // Click handling for the ad is tied to the listed views, with the new
                            // MediaView as the media view and adItem as the root.
                            data.registerViewForInteraction(
                                adItem,
                                mediaView,
                                clickableViews
                            )
                            // The Facebook card passes "Facebook" to showMorePopup and always
                            // shows the popup, with no toggle as on the Google big card.
                            adBigMoreFacebook.setOnClickListener { v -> showMorePopup(v, "Facebook") }
                        }

                    }
                }
                "1" -> {
                    // Small card: the banner and both big layouts are hidden first.
                    mStubLargeBannerBinding?.itemAdCommonLargeBanner?.setGone()
                    mStubBigFacebookBinding?.itemAdViewBigFacebook?.setGone()
                    mStubBigGoogleBinding?.itemAdViewBigGoogle?.setGone()
                    // The small Google layout registers no media view, so only text, icon and
                    // rating assets are bound.
                    if (data is com.google.android.gms.ads.nativead.NativeAd) {
                        mStubSmallFacebookBinding?.itemAdViewSmallFacebook?.setGone()
                        if (mViewBinding.stubItemAdSmallGoogle.parent != null) {
                            mStubSmallGoogleBinding =
                                StubAdSmallViewGoogleBinding.bind(mViewBinding.stubItemAdSmallGoogle.inflate())
                        }
                        mStubSmallGoogleBinding?.apply {
                            itemAdViewSmallGoogle.setVisible()

                            val adView = adSmallView

                            adView.headlineView = adSmallName
                            adView.iconView = adSmallAvatar
                            adView.starRatingView = adSmallStars
                            adView.bodyView = adSmallContent
                            adView.callToActionView = adSmallDetail

                            (adView.headlineView as? TextView)?.apply {
                                text = data.headline
                            }

                            if (data.icon == null) {
                                adView.iconView?.visibility = View.GONE
                            } else {
                                (adView.iconView as ImageView).setImageDrawable(data.icon?.drawable)
                                adView.iconView?.visibility = View.VISIBLE
                            }
                            if (data.body == null) {
                                adView.bodyView?.visibility = View.INVISIBLE
                            } else {
                                adView.bodyView?.visibility = View.VISIBLE
                                (adView.bodyView as TextView).text = data.body
                            }
                            if (data.callToAction == null) {
                                adView.callToActionView?.visibility = View.INVISIBLE
                            } else {
                                adView.callToActionView?.visibility = View.VISIBLE
                                (adView.callToActionView as TextView).text = data.callToAction
                            }
                            if (data.starRating == null) {
                                // On the small card a missing rating uses GONE, where the big card
                                // uses INVISIBLE.
                                adView.starRatingView?.visibility = View.GONE
                            } else {
                                (adView.starRatingView as RatingBar).rating =
                                    data
                                        .starRating
                                        ?.toFloat()
                                        ?: 0f
                                adSmallScore.text = data.starRating.toString()
                                adView.starRatingView?.visibility = View.VISIBLE
                            }
                            // The small Google popup is only shown, never toggled.
                            adSmallMore?.setOnClickListener { v ->
                                showMorePopup(v)
                            }

                            adView.setNativeAd(data)
                        }
                    } else if (data is NativeBannerAd) {
                        // The small Facebook layout takes a NativeBannerAd only.
                        mStubSmallGoogleBinding?.itemAdViewSmallGoogle?.setGone()
                        if (mViewBinding.stubItemAdSmallFacebook.parent != null) {
                            mStubSmallFacebookBinding =
                                StubAdSmallViewFacebookBinding.bind(mViewBinding.stubItemAdSmallFacebook.inflate())
                        }
                        mStubSmallFacebookBinding?.apply {
                            itemAdViewSmallFacebook.setVisible()

                            val adItem = adSmallViewFacebook
                            adSmallNameFacebook.text = data.advertiserName

                            if (data.adIcon == null) {
                                adSmallAvatarFacebook.visibility = View.GONE
                            } else {
                                adSmallAvatarFacebook.visibility = View.VISIBLE
                                adSmallAvatarFacebook.loadStaticImageWithDefaults(
                                    data
                                        .adIcon
                                        ?.url
                                )
                            }
                            if (data.adBodyText == null) {
                                adSmallContentFacebook.visibility = View.INVISIBLE
                            } else {
                                adSmallContentFacebook.visibility = View.VISIBLE
                                adSmallContentFacebook.text = data.adBodyText
                            }
                            if (data.adCallToAction == null) {
                                adSmallDetailFacebook.visibility = View.INVISIBLE
                            } else {
                                adSmallDetailFacebook.visibility = View.VISIBLE
                                adSmallDetailFacebook.text = data.adCallToAction
                            }
                            if (data.adStarRating == null) {
                                adSmallStarsFacebook.visibility = View.GONE
                                adSmallScoreFacebook.visibility = View.GONE
                                if (data.adSocialContext == null) {
                                    adSmallScoreFacebook.visibility = View.GONE
                                } else {
                                    adSmallScoreFacebook.text = data.adSocialContext
                                    adSmallScoreFacebook.visibility = View.VISIBLE
                                }
                            } else {
                                adSmallStarsFacebook.rating = data.adStarRating?.value?.toFloat() ?: 0f
                                adSmallScoreFacebook.text = data.adStarRating?.value.toString()
                                adSmallStarsFacebook.visibility = View.VISIBLE
                                adSmallScoreFacebook.visibility = View.VISIBLE
                            }

                            //根据Native创建AdOptionsView
                            val adChoicesView = AdOptionsView(
                                root.context,
                                data as NativeAdBase,
                                adSmallViewFacebook
                            )

                            //添加到容器中
                            adSmallChoicescontainerFacebook.removeAllViews()
                            adSmallChoicescontainerFacebook.addView(adChoicesView, 0)
                            //注册容器
                            val clickableViews = arrayListOf<View>()
                            clickableViews.add(adSmallNameFacebook)
                            clickableViews.add(adSmallDetailFacebook)
                            clickableViews.add(adSmallMoreFacebook)
                            clickableViews.add(adSmallNameFacebook)
                            // The avatar view is passed as the second view argument for this
                            // banner ad, next to the root and the clickable views.
                            data.registerViewForInteraction(adItem, adSmallAvatarFacebook, clickableViews)
                            adSmallMoreFacebook.setOnClickListener { v -> showMorePopup(v, "Facebook") }
                        }
                    }
                }
                else -> {
                    //兜底
                    mStubBigGoogleBinding?.itemAdViewBigGoogle?.setGone()
                    mStubBigFacebookBinding?.itemAdViewBigFacebook?.setGone()
                    mStubSmallGoogleBinding?.itemAdViewSmallGoogle?.setGone()
                    mStubSmallFacebookBinding?.itemAdViewSmallFacebook?.setGone()
                    mStubLargeBannerBinding?.itemAdCommonLargeBanner?.setGone()
                }
            }
        }
    }

    /**
     * Releases the audio focus taken on unmute and detaches the banner AdView. The Facebook
     * MediaView is destroyed and removed only when the current ad is a Facebook NativeAd. The base
     * class destroy runs last, after these views are released.
     */
    override fun destroy() {
        AudioUtils.abandonAudioFocus(itemView.context, this)
        mStubLargeBannerBinding?.itemAdCommonLargeBanner?.removeAllViews()
        if (currentAd is NativeAd) {
            (mStubBigFacebookBinding?.adBigCardviewFacebook?.getChildAt(0) as? MediaView)?.apply {
                this@apply.destroy()
            }
            mStubBigFacebookBinding?.adBigCardviewFacebook?.removeAllViews()
        }
        super.destroy()
    }

    /**
     * Focus changes reported here trigger no action. The holder acts as the listener object passed
     * when requesting and abandoning focus.
     */
    override fun onAudioFocusChange(focusChange: Int) {
    }
}
