/*
 * Shows two users in a close relation as paired avatars, with an intimacy degree, an optional
 * period count, a relation icon and an optional lounge animation. setUsersData (or its profile
 * overload) fills the avatars, texts and colours and wires every click listener, and it calls
 * setLoungeStatus at its end. The refer value from setRefer is read only when a tap happens, and
 * it decides whether the first avatar opens the avatar browser, the album or a dialog. lastAlbum
 * and avatarViewHelper persist between taps, and setHeadSize resizes the three avatar views later
 * on the UI thread.
 */
package com.telmezo.android.renvolix.section.me.widget

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.telmezo.android.mini_anko.textColor
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.log.AnalyticsTracker
import com.telmezo.android.renvolix.data.bean.CloseRelationData
import com.telmezo.android.renvolix.data.bean.ImageInfo
import com.telmezo.android.renvolix.data.bean.Lounge
import com.telmezo.android.renvolix.data.bean.User
import com.telmezo.android.renvolix.data.bean.UserProfile
import com.telmezo.android.renvolix.databinding.LayoutProfileIntimacyAvatarWidgetBinding
import com.telmezo.android.renvolix.section.album.AvatarAlbumActivity
import com.telmezo.android.renvolix.section.album.AvatarBigBrowseActivity
import com.telmezo.android.renvolix.section.album.AvatarDialogFragment
import com.telmezo.android.renvolix.section.me.ProfileActivity
import com.telmezo.android.renvolix.section.webview.WebViewLauncher
import com.telmezo.android.renvolix.utils.ActivityUtils
import com.telmezo.android.renvolix.utils.ColorNormalizer
import com.telmezo.android.renvolix.utils.findActivityOfView
import com.telmezo.android.renvolix.utils.visible
import com.telmezo.android.renvolix.widget.AvatarViewHelper
import image.loadStaticImageWithDefaults

/*!
 *  Description： 亲密度头像
 */
class IntimacyAvatarWidget @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : FrameLayout(context, attrs, 0) {
    /**
     * Rebuilt on each profile-mode avatar tap whenever lastAlbum is set, with the previous helper
     * cancelled first, and used to get the image urls and the cache index for the browser.
     */
    private var avatarViewHelper: AvatarViewHelper? = null
    /**
     * Album passed to the browser on the last tap, replaced only when the user's album contents
     * differ or rebuilt from the single avatar when the album is empty.
     */
    private var lastAlbum: List<ImageInfo>? = null
    /**
     * Only the value "profile" enables album browsing on the first avatar and the profile link on
     * the second.
     */
    private var refer: String? = null
    private val mViewBinding: LayoutProfileIntimacyAvatarWidgetBinding
    init {
        // Passing this as the parent attaches the inflated layout as this frame's children.
        mViewBinding = LayoutProfileIntimacyAvatarWidgetBinding.inflate(LayoutInflater.from(context),this)
    }
    /**
     * initView reads mViewBinding, so this block must stay after the one that assigns it, because
     * init blocks run in declaration order.
     */
    init {
        initView()
    }
    private fun initView() {
        // bringChildToFront moves a child to the end of the drawing order, so calling it for the
        // value row second leaves that row topmost.
        mViewBinding.itemProfileHeaderContainer.let { bringChildToFront(it) }
        mViewBinding.llIntimacyValue.let { bringChildToFront(it) }
    }
    /**
     * uiType picks the animation: 0 and 2 play the online animation, 1 plays the live-singing
     * animation from its asset folder, and 3 plays the lounge animation; any other value changes
     * nothing.
     */
    private fun setLoungeStatus(lounge: Lounge) {
        when (lounge.uiType) {
            0 -> {
                val itemProfileAvatarLottie = mViewBinding.itemProfileAvatarLottie
                itemProfileAvatarLottie?.let {
                    it.setAnimation(R.raw.anim_profile_avatar_online)
                    it.visible()
                    it.playAnimation()
                }
                mViewBinding.itemProfileHeaderFirst?.setOnClickListener {
                    WebViewLauncher.open(
                        context,
                        lounge.openUrl,
                        refer = mapOf("refer" to INTIMACY_REFER_PROFILE))
                }
            }
            1, 2 -> {
                // uiType 1 sets no click listener here, so the first avatar keeps the one set in
                // setUsersData.
                if (lounge.uiType == 1) {
                    mViewBinding.itemProfileAvatarLottie.run {
                        setImageAssetsFolder("feed_ktv_live_room_enter/")
                        setAnimation(R.raw.anim_state_sing_live)
                        visible()
                        playAnimation()
                    }
                } else {
                    mViewBinding.itemProfileAvatarLottie.run {
                        setAnimation(R.raw.anim_profile_avatar_online)
                        visible()
                        playAnimation()
                    }
                    mViewBinding.itemProfileHeaderFirst.also {
                        it.setOnClickListener {WebViewLauncher.open(
                            context,
                            lounge.openUrl,
                            refer = mapOf("refer" to INTIMACY_REFER_PROFILE))}
                    }
                }
            }
            3 -> {
                val itemProfileAvatarLottie = mViewBinding.itemProfileAvatarLottie
                itemProfileAvatarLottie?.let {
                    it.setAnimation(R.raw.anim_profile_avatar_lounge)
                    it.visible()
                    it.playAnimation()
                }
                mViewBinding.itemProfileHeaderFirst?.setOnClickListener {
                    WebViewLauncher.open(
                        context,
                        lounge.openUrl,
                        refer = mapOf("refer" to INTIMACY_REFER_PROFILE)
                    )
                }
            }
        }
    }
    /**
     * Makes the container and both avatars the same square of headSize pixels and shifts the value
     * row by translationY. The work is posted to the first avatar's queue, and a single
     * requestLayout on the container then re-measures them.
     */
    fun setHeadSize(headSize: Int, translationY: Float = 0F) {
        with(mViewBinding.itemProfileHeaderFirst) {
            post {
                mViewBinding.itemProfileHeaderContainer.layoutParams?.let {
                    it.height = headSize
                    it.width = headSize
                }
                mViewBinding.itemProfileHeaderFirst.layoutParams?.let {
                    it.height = headSize
                    it.width = headSize
                }
                mViewBinding.avatarSecond.layoutParams?.let {
                    it.height = headSize
                    it.width = headSize
                }
                mViewBinding.llIntimacyValue.translationY = translationY
                mViewBinding.itemProfileHeaderContainer.requestLayout()
            }
        }
    }
    fun setRefer(refer:String? = null){
        this.refer = refer
    }
    /**
     * A null profile passes all nulls: the avatars keep their old images, both texts are cleared
     * and the listeners are still set.
     */
    fun setUsersData(userProfile: UserProfile?) {
        setUsersData(userProfile?.user, userProfile?.closeRelation, userProfile?.lounge)
    }
    fun setUsersData(user: User?, closeRelation: CloseRelationData? = null, lounge: Lounge? = null) {
        val relationUser = closeRelation?.relationUser
        // Both avatars load only when the user and the relation partner both exist, otherwise the
        // images already shown stay.
        if (user != null && relationUser != null) {
            mViewBinding.itemProfileHeaderFirst?.setAvatar(
                user.avatarUrl,
                decorationImgs = user.avatarModifiers)
            mViewBinding.avatarSecond?.setAvatar(
                relationUser.avatarUrl,
                decorationImgs = relationUser.avatarModifiers)
        }
        if (closeRelation?.isShowRelationTimes == true) {
            val relationTimes = closeRelation.relationTimes ?: 0
            // For example, 3 times shows "3" with a white border, while 1 or a null count shows
            // empty text.
            if (relationTimes >= 2) {
                mViewBinding.tvIntimacyPeriod.borderColor = Color.WHITE
                mViewBinding.tvIntimacyPeriod.text = closeRelation.relationTimes.toString()
            } else {
                mViewBinding.tvIntimacyPeriod.text = ""
            }
        } else {
            mViewBinding.tvIntimacyPeriod.text = ""
        }
        // Opens blessUrl in a web view, then logs the tap with the user's uid, or an empty string
        // when it is null.
        mViewBinding.llIntimacyValue.setOnClickListener {
            ActivityUtils.findActivity(context)?.let { activity ->
                WebViewLauncher.open(activity, closeRelation?.blessUrl)
                val uid = user?.uid ?: ""
                AnalyticsTracker.logEvent(
                    "cp_activity",
                    "relation_icon_click",
                    hashMapOf("to_uid" to uid,
                        "relation_id" to closeRelation?.relationId.toString())
                )
            }
        }
        // In profile mode, another user's avatar or an empty uid opens the big avatar browser,
        // while the logged-in user's own avatar opens the album screen.
        mViewBinding.itemProfileHeaderFirst.setOnClickListener { view ->
            if ("profile" == refer) {
                findActivityOfView(view)?.let { activity ->
                    if (TextUtils.isEmpty(user?.uid) || !TextUtils.equals(user?.uid, AccountManager.currentUser?.uid)) {
                        val album = user?.avatarAlbum
                        // An empty album becomes a one-image list of the avatar, or of a blank
                        // ImageInfo when the avatar is null, so the browser gets at least one
                        // entry.
                        if (album == null || album.isEmpty()) {
                            lastAlbum = mutableListOf<ImageInfo>().also {
                                val avatarUrl = user?.avatarUrl
                                if (avatarUrl != null) {
                                    it.add(avatarUrl)
                                } else {
                                    it.add(ImageInfo(0, 0, null, null, null))
                                }
                            }
                        } else {
                            if (!ImageInfo.checkImageListExactlySame(user?.avatarAlbum, lastAlbum)) {
                                lastAlbum = user?.avatarAlbum
                            }
                        }
                        // When lastAlbum is set, any previous helper is cancelled and a new one is
                        // built for the tapped avatar view.
                        lastAlbum?.let { imageInfos ->
                            avatarViewHelper?.cancel()
                            avatarViewHelper = AvatarViewHelper(activity, mViewBinding.itemProfileHeaderFirst,
                                imageInfos)
                        }
                        avatarViewHelper?.loadImages()
                        val imageUrls = avatarViewHelper?.imageUrls
                        // Without a helper, imageUrls is null and index falls back to 0; curUrl is
                        // always the first url, not the one at index.
                        val index = avatarViewHelper?.cacheIndex ?: 0
                        val curUrl = when {
                            imageUrls.isNullOrEmpty() -> null
                            else -> imageUrls[0]
                        }
                        AvatarBigBrowseActivity.start(activity, user?.uid ?: "", curUrl, imageUrls,
                            true, index,
                            null,
                            user?.screenName,
                            true)
                    } else {
                        AvatarAlbumActivity.startForUser(activity, user?.uid ?: "", user?.screenName ?: "")
                    }
                }
            } else {
                // Outside profile mode, the avatar url opens in a dialog only when a
                // FragmentActivity, a user and a url all exist.
                ActivityUtils.findFragmentActivity(context)?.let { activity -> user?.let { user -> user.avatarUrl?.let { url -> AvatarDialogFragment.show(url, activity) } } }
            }
        }

        // This runs after the avatar listener is set, so for uiType 0, 2 and 3 the lounge link
        // replaces the browse or dialog action on the first avatar.
        if (lounge != null) {
            setLoungeStatus(lounge)
        }
        if (closeRelation != null) {
            closeRelation.icon?.let {
                mViewBinding.ivIntimacy.loadStaticImageWithDefaults(it)
            }
        }
        mViewBinding.avatarSecond.also {
            it.setOnClickListener {v->
                if ("profile" != refer)return@setOnClickListener
                relationUser?.let {user ->
                    ProfileActivity.openProfile(user, context, refer = "profile")
                }
            }
        }

        // A null closeRelation yields null text, which leaves the value empty.
        mViewBinding.tvIntimacyValue.text = closeRelation?.let {
            it.relationDegree.toString()
        }

        // Both texts take the same normalized colour, and Color.parseColor throws
        // IllegalArgumentException on any string it cannot parse.
        closeRelation?.colorHex?.let {
            mViewBinding.tvIntimacyValue.textColor = Color.parseColor(ColorNormalizer.normalizeColor(it))
            mViewBinding.tvIntimacyPeriod.textColor = Color.parseColor(ColorNormalizer.normalizeColor(it))
        }
    }
    companion object {
        /**
         * Sent as the referrer on lounge links, and also the refer value that turns on
         * profile-mode taps.
         */
        const val INTIMACY_REFER_PROFILE = "profile"
    }
}
