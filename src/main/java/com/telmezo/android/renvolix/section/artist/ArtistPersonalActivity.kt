/*
 * Shows one artist's page: a header with the artist's name and large image, an optional event link
 * button, an optional family block with a join entry and a live-room card, and a two-tab pager of
 * song and circle fragments. onCreate reads the intent extras, builds the views, then loads the
 * artist summary over HTTP. That summary is stored in artistSimpleInfo, which the click handlers
 * and the join request read later. A join request runs in a coroutine on the IO dispatcher, then
 * switches to the UI thread to hide the join entry and show a success dialog. Event-bus
 * subscriptions reload the summary after a family join or exit, and resume a join that was put off
 * until login.
 */
package com.telmezo.android.renvolix.section.artist

import androidx.fragment.app.Fragment
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat

import com.airbnb.lottie.LottieDrawable
import com.google.android.material.appbar.AppBarLayout
import com.telmezo.android.mini_anko.backgroundDrawable
import com.telmezo.android.mini_anko.dip
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.app.AppResourceCache
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.baseview.KaraActivity
import com.telmezo.android.renvolix.common.baseview.TipTabAdapter
import com.telmezo.android.renvolix.common.baseview.TipTabStyle
import com.telmezo.android.renvolix.common.config.ClientConfigManager
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.data.bean.ArtistEvent
import com.telmezo.android.renvolix.data.bean.ArtistSimpleInfo
import com.telmezo.android.renvolix.data.bean.ImageInfo
import com.telmezo.android.renvolix.data.bean.Song
import com.telmezo.android.renvolix.databinding.ActivityArtistPersonalBinding
import com.telmezo.android.renvolix.family.data.bean.FamilyArtistInfo
import com.telmezo.android.renvolix.family.dialog.FamilyApplySuccessDialog
import com.telmezo.android.renvolix.family.ui.FamilyHomeActivity
import com.telmezo.android.renvolix.liveroom.LiveRoomActivity
import com.telmezo.android.renvolix.section.login.LoginActivity
import com.telmezo.android.renvolix.section.me.ProfileActivity
import com.telmezo.android.renvolix.section.search.SearchActivity
import com.telmezo.android.renvolix.section.song.CommonVpAdapter
import com.telmezo.android.renvolix.section.webview.WebViewLauncher
import com.telmezo.android.renvolix.utils.dpToPx
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import com.telmezo.android.renvolix.utils.toastErrorDefault
import com.telmezo.android.renvolix.utils.toastResourceDefault
import com.telmezo.android.renvolix.utils.unwrapHttpResponse
import com.telmezo.android.renvolix.utils.unwrapOnMainThread
import com.telmezo.android.renvolix.widget.SongDetailEventEnterWidget
import com.telmezo.basic.utils.UIUtils
import com.safedk.android.utils.Logger

import app.event.LoginEvent
import app.eventbus.EventBusHelper
import app.family.FamilyRepository2
import com.telmezo.android.renvolix.family.fetchFamilyAddInfo

import net.lucode.hackware.magicindicator.ViewPagerHelper

import image.GlideImageOptions
import image.createPendantImageInfoWithDefaults
import image.loadStaticImageWithDefaults

import io.reactivex.disposables.Disposable

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import familyaction.FamilyAction
import familyevent.FamilyExitedEvent
import familyevent.FamilyJoinedEvent

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The activity is also the click listener for the live-room, family-home and family-join entries,
 * which onClick tells apart by view id.
 */
class ArtistPersonalActivity : KaraActivity<ActivityArtistPersonalBinding>(), View.OnClickListener {

    /**
     * Stays -1 when the intent has no ID extra; even then it is passed unchanged to both fragments
     * and to the summary request.
     */
    private var artistId: Long = -1

    /**
     * Shown in the header until loadArtistInfo replaces it with the server's name, or with the
     * screen name for a kol user.
     */
    private var artistName: String = ""

    /**
     * Logging parameters from the EXTRA intent extra; they are copied into every analytics map and
     * forwarded to the profile screen. Null when the extra is missing or is not a HashMap.
     */
    var extra: HashMap<String, String>? = null
    /**
     * Null until the first summary response arrives. Until then the family and live-room click
     * handlers and applyJoinFamily return early.
     */
    private var artistSimpleInfo: ArtistSimpleInfo? = null
    /**
     * Event from the latest summary; onClickEvent reads its URL and title.
     */
    private var artistEvent: ArtistEvent? = null

    /**
     * Holds the in-flight summary request, so a reload can cancel the previous one and onDestroy
     * can cancel the last one.
     */
    private var httpDisposable: Disposable? = null
    /**
     * Set when the join entry is tapped while logged out. The LoginEvent subscriber clears it and
     * runs the join once.
     */
    private var pendingJoinAfterLogin = false
    private var artistAvatar: ImageInfo? = null
    /**
     * Opens the artist event's URL in the web view, titled with the event title or an empty
     * string. Does nothing when the URL is null or empty. showOpenUrlBtn installs it as the
     * button's listener.
     */
    private val onClickEvent = View.OnClickListener {
        UmengLogger.logEvent("artist", "icon_CoverVersion")
        // This local shadows the field and holds the URL string, not the event; that is why the
        // title below is read through this.artistEvent.
        val artistEvent = artistEvent?.openUrl
        if (artistEvent.isNullOrEmpty()) {
            return@OnClickListener
        }
        val name = this.artistEvent?.title ?: ""
        WebViewLauncher.openUrl(this, artistEvent, name)
    }


    /**
     * Sends a join request for the family in the current summary, and returns at once when no
     * family id is known. On success it logs an apply event, then on the UI thread hides the join
     * entry, logs a join event and shows the success dialog. It also posts a FamilyApplyRequest
     * action to the repository. Error responses go to toastErrorDefault, and thrown exceptions
     * show the apply-failed toast.
     */
    private fun applyJoinFamily() {
        val family = artistSimpleInfo?.familyInfo?.family?.familyId ?: return
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val familyRepository = FamilyRepository2()
                val responseResult = familyRepository.fetchFamilyAddInfo(family)
                unwrapHttpResponse(
                    responseResult, {
                        // A fresh map on each call, seeded with the intent's logging extras. The
                        // join event below reuses it, so that event also carries the apply keys.
                        val map = HashMap<String, String>()
                        if (!this@ArtistPersonalActivity.extra.isNullOrEmpty()) {
                            map.putAll(this@ArtistPersonalActivity.extra!!)
                        }
                        map["amily_type"] = "official"
                        // Takes the family id from the response, not the requested id. A null
                        // family gives the string "null" through Kotlin's nullable toString.
                        map["family_id"] = it.family?.familyId.toString()
                        map["refer"] = "artist"
                        AppLog.logEvent("family", "apply", map)
                        // This code is reached from the IO coroutine, so the views are touched
                        // only through runOnUiThread.
                        runOnUiThread {
                            // The activity may have finished while the request was in flight; the
                            // dialog needs a live window, so both the hide and the dialog are
                            // skipped in that case.
                            if (isFinishing || isDestroyed) {
                                return@runOnUiThread
                            }
                            mViewBinding.familyJoinLayout.setGone()
                            // 加入家族成功
                            map["jointype"] = "apply"
                            AppLog.logEvent("family", "join", map)
                            FamilyApplySuccessDialog(this@ArtistPersonalActivity, it.family, it.familyRelation).show()
                        }

                        // Runs on the coroutine's thread without waiting for the posted UI block.
                        // It still runs when the activity is finishing.
                        familyRepository.postAction(FamilyAction.FamilyApplyRequest(family))
                    },
                    this@ArtistPersonalActivity::toastErrorDefault
                )
            } catch (e: Exception) {
                // Catches any exception from the fetch or the success callback. The toast goes
                // through the application context rather than the activity.
                App.context2.toastResourceDefault(R.string.family_apply_failed)
            }
        }
    }

    override fun bindingView(): ActivityArtistPersonalBinding {
        return ActivityArtistPersonalBinding.inflate(layoutInflater)
    }

    override fun getPathId(): String {
        return "artist_songs"
    }

    override fun getStatusBarView(): View? {
        return null
    }

    override fun isAttachMiniPlayer(): Boolean {
        return true
    }

    /**
     * The order matters. Intent extras must be read before initView, which passes artistId to the
     * fragments and shows artistName, and before loadArtistInfo, which requests that id.
     * Registering the event bus first means events posted during setup are received.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBusHelper.register(this)
        initArgs()
        initView()
        loadArtistInfo()
        UmengLogger.logEvent("artist", "enter_singer")
    }

    /**
     * Disposing the pending summary request keeps its callback from touching the binding after the
     * activity is destroyed.
     */
    override fun onDestroy() {
        EventBusHelper.unregister(this)
        httpDisposable?.dispose()
        super.onDestroy()
    }

    private fun initArgs() {
        // getLongExtra already defaults to -1; the elvis only covers a null intent.
        artistId = intent?.getLongExtra(ID, -1) ?: -1
        artistName = intent?.getStringExtra(NAME) ?: ""
        artistAvatar = intent?.getParcelableExtra(IMAGE_INFO)
        // The safe cast gives null for a missing extra or any type other than HashMap. The type
        // arguments are not checked at runtime.
        extra = intent.getSerializableExtra(EXTRA) as? HashMap<String, String>
    }

    /**
     * Wires the toolbar buttons, the tab indicator and pager, the collapsing-header tint, the
     * three family and live-room click targets and, last, the event entry widget. The last step
     * returns early when the client config has no entry, so any code added after it would be
     * skipped in that case.
     */
    private fun initView() {
        mViewBinding.toolbarBack.setOnClickListener {
            onBackPressed()
        }
        mViewBinding.toolbarMore.setOnClickListener {
            SearchActivity.startSearch(this)
        }

        mViewBinding.artistName.text = artistName
        // Hides the event link button until a summary with a non-blank URL arrives.
        showOpenUrlBtn(null)
        mViewBinding.eventEnter.eventBgLine.setBackgroundResource(R.drawable.gradient_slash_main_e2e2e2)
        // Tab titles match the pages below by index: 0 is songs, 1 is circle.
        mViewBinding.artistPersonalIndicator.navigator =
            getCommonNavigator(arrayOf(resources.getString(R.string.Singer_Song), resources.getString(R.string.Singer_Circle)))

        val pages = arrayOf<Fragment>(
            ArtistPersonalSongFragment.newInstance(artistId),
            ArtistPersonalCircleFragment.newInstance(artistId)
        )
        // A limit of 2 keeps the fragments of both pages from being torn down when switching tabs.
        mViewBinding.artistPersonalViewPager.offscreenPageLimit = 2
        mViewBinding.artistPersonalViewPager.adapter = CommonVpAdapter(supportFragmentManager, pages)
        // Swiping the pager moves the indicator; taps on the indicator move the pager through the
        // TipTabAdapter callback.
        ViewPagerHelper.bind(mViewBinding.artistPersonalIndicator, mViewBinding.artistPersonalViewPager)

        // 沉浸式头部
        val defaultHeight = mViewBinding.toolbar.minimumHeight
        val maxImageYDrawable = resources.getDimensionPixelSize(R.dimen.artist_header_height_max)
        // The toolbar's minimum height is both the header's collapsed height and the clip height
        // of the big background, so the collapsed header lines up with the toolbar.
        mViewBinding.artistHeader.minimumHeight = defaultHeight
        mViewBinding.artistPersonBigBg.clipRectHeight = defaultHeight.toFloat()
        mViewBinding.artistPersonBigBg.shadowColor = ResourcesCompat.getColor(resources, R.color.black, null)
        // verticalOffset runs from 0 when expanded down to -totalScrollRange when fully collapsed.
        // The back and search icons are tinted color_1 only at full collapse and white at every
        // other offset. For example, with a 400px range, offsets 0 and -399 give white and -400
        // gives color_1.
        mViewBinding.appbar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            if (verticalOffset == -appBarLayout.getTotalScrollRange()) {
                mViewBinding.toolbarMore.setColorFilter(
                    ResourcesCompat.getColor(
                        resources,
                        R.color.color_1,
                        null
                    )
                )
                mViewBinding.toolbarBack.setColorFilter(
                    ResourcesCompat.getColor(
                        resources,
                        R.color.color_1,
                        null
                    )
                )
            } else {
                mViewBinding.toolbarMore.setColorFilter(
                    ResourcesCompat.getColor(
                        resources,
                        R.color.white,
                        null
                    )
                )
                mViewBinding.toolbarBack.setColorFilter(
                    ResourcesCompat.getColor(
                        resources,
                        R.color.white,
                        null
                    )
                )
            }
        })

        // All three targets share this activity's onClick.
        mViewBinding.liveRoomLayout.setOnClickListener(this)
        mViewBinding.familyHomeLayout.setOnClickListener(this)
        mViewBinding.familyJoinLayout.setOnClickListener(this)

        // Leaves the widget as laid out when no entry is configured.
        val eventEntry = ClientConfigManager.xConfig.songDetailEventEntry ?: return
        (mViewBinding.eventEnter.root as SongDetailEventEnterWidget).refresh(eventEntry, refer = "artist")
    }

    /**
     * Each tab's text width is set to half of (AppResourceCache.maxLines minus 88dp). Selecting a
     * tab switches the pager page, and selecting index 1 also logs a circle click.
     */
    private fun getCommonNavigator(tabArray: Array<String>): CommonNavigator {
        val commonNavigator = CommonNavigator(this)
        commonNavigator.adapter = TipTabAdapter(
            this,
            TipTabStyle(
                tabs = tabArray,
                lineHeight = AppResourceCache.dimenTop,
                roundRadius = AppResourceCache.dimenRound,
                showCallback = { _, view -> view.textView.layoutParams.width = (AppResourceCache.maxLines - dip(88)) / 2 },
            ), true
        ) {
            mViewBinding.artistPersonalViewPager?.currentItem = it
            if (it == 1) UmengLogger.logEvent("artist", "click_circle")
        }

        // With follow-touch off, the indicator does not track the drag offset between pages.
        commonNavigator.isFollowTouch = false

        return commonNavigator
    }

    /**
     * Cancels any earlier request, then fetches the summary; unwrapOnMainThread delivers the
     * result where the success block can set views. The success block fills the name, background
     * and event button. For a kol user it also swaps in the screen name, shows the avatar and
     * badge, and makes the name open the profile. It ends with updateFamilyAndLiveRoom. A summary
     * without an artist is stored but changes no views, not even the family block.
     */
    private fun loadArtistInfo() {
        httpDisposable?.dispose()
        httpDisposable = HttpManager.api.getArtistSimpleInfo(artistId).unwrapOnMainThread().subscribe({
            // Stored before the artist null check, so the click handlers can use the family data
            // even when the artist is missing.
            artistSimpleInfo = it
            val data = it.artist ?: return@subscribe
            mViewBinding.artistName.text = data.name
            mViewBinding.artistPersonBigBg.scaleType = ImageView.ScaleType.CENTER_CROP
            mViewBinding.artistPersonBigBg.loadStaticImageWithDefaults(data.largeAvatarUrl, placeHolder = R.drawable.media_session_service_notification_ic_music_note)
            mViewBinding.artistOpenUrlIcon.loadStaticImageWithDefaults(it.artist?.event?.icon, placeHolder = R.drawable.logo_default)
            artistEvent = it.artist?.event
            // Uses the same event stored just above, so the button and onClickEvent stay in step.
            showOpenUrlBtn(it.artist?.event)
            val user = data.user
            if (null != user) {
                // Only kolType 1 changes the header. Any other type keeps the artist name.
                if (user.kolType == 1) {
                    // kol
                    mViewBinding.artistName.text = user.screenName
                    mViewBinding.artistUserAvatar.visibility = View.VISIBLE
                    mViewBinding.artistUserAvatar.loadStaticImage(createPendantImageInfoWithDefaults(user.avatarUrl, user.avatarModifiers), 0)
                    mViewBinding.artistUserKolIcon.visibility = View.VISIBLE
                    mViewBinding.artistNameContainer.setOnClickListener {
                        ProfileActivity.openProfile(user, this@ArtistPersonalActivity, "artist", this@ArtistPersonalActivity.extra)
                        // The event name is the screen name plus a suffix; a null screen name
                        // gives "null_click_avatar".
                        UmengLogger.logEvent("kol", data.user?.screenName + "_click_avatar")
                    }
                }
            }
            updateFamilyAndLiveRoom(it.familyInfo)
        }, {
            toastErrorDefault(it)
        })
    }

    /**
     * Shows the button only for a non-null event whose URL is not blank. A null, empty or
     * whitespace-only URL hides the button, icon and arrow. A blank title falls back to a string
     * resource. Each visible call sets a new GradientBorderDrawable as the background.
     */
    private fun showOpenUrlBtn(artistEvent: ArtistEvent?) {
        if ((null == artistEvent) || (null == artistEvent.openUrl) || (artistEvent.openUrl?.isBlank() == true)) {
            mViewBinding.artistOpenUrlBtn.setGone()
            mViewBinding.artistOpenUrlIcon.setGone()
            mViewBinding.artistOpenUrlArrow.setGone()
        } else {
            mViewBinding.artistOpenUrlBtn.setVisible()
            mViewBinding.artistOpenUrlIcon.setVisible()
            mViewBinding.artistOpenUrlArrow.setVisible()

            mViewBinding.artistOpenUrlBtn.text = if (artistEvent.title.isNullOrBlank()) getString(R.string.enter_new_version) else artistEvent.title
            mViewBinding.artistOpenUrlBtn.backgroundDrawable = GradientBorderDrawable()
            mViewBinding.artistOpenUrlBtn.setOnClickListener(onClickEvent)
        }
    }

    /**
     * With no family, hides the whole family block, and updateLiveRoom(null) then hides the
     * live-room card too. Otherwise the join entry shows when there is no relation or when
     * cellType is 0. For example, a relation with cellType 1 hides it.
     */
    private fun updateFamilyAndLiveRoom(familyInfo: FamilyArtistInfo?) {
        if (null == familyInfo || null == familyInfo.family) {
            mViewBinding.familyContainer.setGone()
            updateLiveRoom(null)
            return
        }
        mViewBinding.familyContainer.setVisible()

        val showJoinFamily = if (null == familyInfo.familyRelation) {
            true
        } else {
            familyInfo.familyRelation?.cellType == 0
        }
        mViewBinding.familyJoinLayout.setVisibleOrGone(showJoinFamily)

        updateLiveRoom(familyInfo)
    }

    @SuppressLint("SetTextI18n")
    private fun updateLiveRoom(familyInfo: FamilyArtistInfo?) {
        val showLiveRoom = (familyInfo?.room != null)
        mViewBinding.liveRoomLayout.setVisibleOrGone(showLiveRoom)
        if (!showLiveRoom) return

        val params = mViewBinding.artistPersonBigBg.layoutParams as? ConstraintLayout.LayoutParams ?: return
        params.dimensionRatio = "1.0"
        mViewBinding.artistPersonBigBg.layoutParams = params
        mViewBinding.artistPersonBigBg.clipRectHeight = UIUtils.dp2px(132f, this).toFloat()

        mViewBinding.viewpagerContainer.setPadding(0, 0, 0, UIUtils.dp2px(75f, this).toInt())

        val roomInfo = familyInfo?.room
        mViewBinding.liveRoomIv.loadStaticImageWithDefaults(
            roomInfo?.coverUrl,
            3,
            options = GlideImageOptions.Builder()
                .scaleMode(GlideImageOptions.ScaleMode.ROUNDED_CORNERS)
                .roundedCorners(dpToPx(this, 7))
        )
        // Prefers the current song name; if that is null or empty, falls back to the family name,
        // then to an empty string.
        if (!TextUtils.isEmpty(familyInfo?.currentSongName)) {
            mViewBinding.liveRoomNameTv.text = familyInfo?.currentSongName ?: ""
        } else {
            mViewBinding.liveRoomNameTv.text = familyInfo?.family?.name ?: ""
        }
        // The online count defaults to 0 and is put into the format resource as a string.
        mViewBinding.liveRoomCountTv.text = String.format(getString(R.string.Family_PeopleNumber), (roomInfo?.currentOnline ?: 0).toString())

        // Images for the animation are read from this assets folder, and the animation loops
        // indefinitely.
        mViewBinding.artistLottieView.imageAssetsFolder = "ktv_room_dm_enter/"
        mViewBinding.artistLottieView.setAnimation(R.raw.ktv_room_dm_enter)
        mViewBinding.artistLottieView.repeatCount = LottieDrawable.INFINITE
        mViewBinding.artistLottieView.playAnimation()
    }

    /**
     * Live room: needs a family id, logs the extras plus room keys, and enters the room as type 2
     * with the room's URL and log extra. Join: when logged out, it sets pendingJoinAfterLogin and
     * opens login; when logged in, it joins at once. Family home: needs a family id and opens the
     * family page.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.live_room_layout -> {
                val family = artistSimpleInfo?.familyInfo?.family?.familyId ?: return
                val map = HashMap<String, String>()
                if (!this.extra.isNullOrEmpty()) {
                    map.putAll(this.extra!!)
                }
                map["room_typr"] = "family"
                // A missing room id is logged as an empty string.
                map["room_id"] = artistSimpleInfo?.familyInfo?.room?.roomId ?: ""
                UmengLogger.logEventWithParams("artist", "click_official_ktv", map)
                LiveRoomActivity.enterRoom(
                    this,
                    familyId = family,
                    roomType = 2,
                    openUrl = artistSimpleInfo?.familyInfo?.room?.openUrl,
                    logExtra = artistSimpleInfo?.familyInfo?.room?.serverLogExtra
                )
            }
            R.id.family_join_layout -> {
                UmengLogger.logEventWithParams("artist", "click_offical_family_join", this.extra ?: hashMapOf())
                if (!AccountManager.isLoggedIn()) {
                    AppLog.logLabelEvent("artist", "artist_personal_not_login")
                    // Set before login opens, so the LoginEvent subscriber can resume the join.
                    pendingJoinAfterLogin = true
                    LoginActivity.start(this, "artist", isFromGuide = false)
                } else {
                    AppLog.logLabelEvent("artist", "artist_personal_login")
                    applyJoinFamily()
                }
            }
            R.id.family_home_layout -> {
                // 跳转到家族主页
                val familyIdStr = artistSimpleInfo?.familyInfo?.family?.familyId ?: return
                UmengLogger.logEventWithParams("artist", "click_offical_family_item", this.extra ?: hashMapOf())
                FamilyHomeActivity.launch(this, familyIdStr, "artist")
            }
        }
    }

    /**
     * Background for the event button: a rounded rectangle filled with the black color resource
     * and stroked with a horizontal two-color gradient. A single Paint is reused, switched between
     * fill and stroke within each draw. Sizes come from the application context: 7dp corners and a
     * 1dp stroke.
     */
    class GradientBorderDrawable : Drawable() {
        private val cornerRadius = App.context2.dip(7)
        private val strokeWidth = App.context2.dip(1) // 边框宽度
        private val borderRect = RectF(0f, 0f, 0f, 0f)
        private val paint = Paint()
        private val fillColor = ResourcesCompat.getColor(App.context2.resources, R.color.black, App.context2.theme) // 填充色

        private val gradientColors = intArrayOf(
            Color.parseColor("#7015ED"), // 渐变色起点
            Color.parseColor("#FFA71B")  // 渐变色终点
        )
        /**
         * lastRight is still 0 when this first runs, so the gradient has zero width until
         * updateShader sees real bounds.
         */
        private var gradient: LinearGradient = createGradient()
        private var lastRight = 0f
        private var lastBottom = 0f


        init {
            paint.apply {
                isAntiAlias = true
                style = Paint.Style.STROKE
                strokeWidth = this@GradientBorderDrawable.strokeWidth.toFloat()
            }
        }

        private fun createGradient(): LinearGradient {
            return LinearGradient(
                0f, 0f,
                lastRight, 0f,
                gradientColors,
                null, Shader.TileMode.CLAMP
            )
        }

        /**
         * Rebuilds the gradient only when the right edge changes, so it always spans x=0 to the
         * current right edge. For example, bounds 0..200 give a gradient over 0..200, and a later
         * draw at the same width reuses it. The shader is set on every call because draw clears it
         * for the fill pass.
         */
        private fun updateShader() {
            val b = bounds
            val right = b.right.toFloat()
            val bottom = b.bottom.toFloat()
            if (lastRight != right) {
                lastRight = right
                lastBottom = bottom
                gradient = createGradient()
            }

            paint.shader = gradient
        }

        /**
         * Insets the rectangle by half the stroke, since a stroke is centered on its path. Left
         * and top are measured from 0 rather than from bounds.left. For example, a 2px stroke with
         * bounds 0..200 gives a rect from 1.0 to 199. The fill is drawn first and the gradient
         * stroke on top, both with the same rect.
         */
        override fun draw(canvas: Canvas) {

            // 计算边框位置
            borderRect.left = strokeWidth / 2f
            borderRect.top = strokeWidth / 2f
            borderRect.right = (bounds.right - strokeWidth / 2).toFloat()
            borderRect.bottom = (bounds.bottom - strokeWidth / 2).toFloat()

            // 绘制填充背景
            paint.style = Paint.Style.FILL
            paint.color = fillColor
            // Cleared so the fill uses the plain color instead of the gradient left from the
            // previous draw.
            paint.shader = null
            canvas.drawRoundRect(
                borderRect,
                cornerRadius.toFloat(),
                cornerRadius.toFloat(),
                paint
            )

            // 绘制渐变边框
            paint.style = Paint.Style.STROKE
            paint.color = Color.WHITE
            updateShader()
            canvas.drawRoundRect(
                borderRect,
                cornerRadius.toFloat(),
                cornerRadius.toFloat(),
                paint
            )
        }

        override fun setAlpha(alpha: Int) {
            paint.alpha = alpha
        }

        override fun setColorFilter(colorFilter: ColorFilter?) {
            paint.colorFilter = colorFilter
        }

        /**
         * Reported as translucent because the rounded corners leave pixels outside the shape
         * undrawn.
         */
        override fun getOpacity(): Int {
            return PixelFormat.TRANSLUCENT
        }
    }

    /**
     * Each family event reloads the summary, so the family block and join entry reflect the new
     * membership.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: FamilyJoinedEvent) {
        loadArtistInfo()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: FamilyExitedEvent) {
        loadArtistInfo()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: LoginEvent) {
        // A login event with a uid starts the join request only when the user tapped the join
        // entry while logged out. It relies on artistSimpleInfo already holding a family id.
        if (event.hasUid() && pendingJoinAfterLogin) {
            // The flag is cleared first, so a second LoginEvent cannot send a second join.
            pendingJoinAfterLogin = false
            applyJoinFamily()
        }
    }


    /**
     * Intent keys shared by the start helpers and initArgs.
     */
    companion object {
        const val ID = "ID"
        const val NAME = "NAME"
        private const val IMAGE_INFO = "IMAGE_INFO"
        const val EXTRA = "EXTRA"


        @JvmStatic
        fun Context.startActivitySafely(intent: Intent?) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V")
            intent ?: return
            this.startActivity(intent)
        }

        /**
         * Packs the id, name and avatar for initArgs, and the log map under the "refer_map" key.
         */
        fun start(context: Context, artistId: Long, artistName: String, artistAvatar: ImageInfo?, logRefer: HashMap<String, Any>? = null) {
            context.startActivitySafely(Intent(context, ArtistPersonalActivity::class.java).apply {
                putExtra(ID, artistId)
                putExtra(NAME, artistName)
                putExtra(IMAGE_INFO, artistAvatar)
                putExtra("refer_map", logRefer)
            })
        }

        /**
         * Like start, but takes the id and name from the song and passes no avatar, so
         * artistAvatar stays null.
         */
        fun startFromSong(context: Context, song: Song, logRefer: HashMap<String, Any>? = null) {
            context.startActivitySafely(Intent(context, ArtistPersonalActivity::class.java).apply {
                putExtra(ID, song.artistId)
                putExtra(NAME, song.artist)
                putExtra("refer_map", logRefer)
            })

        }
    }

}
