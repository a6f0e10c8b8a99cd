/*
 * Shows a user's detail card as a full-screen bottom-sheet dialog inside a KTV room, with profile
 * fields, tags, action buttons, a "more" popup menu and an optional animated avatar image.
 * onViewCreated runs initView, initObserver and initData in that order. Subclasses load data in
 * the last two hooks and push it back through updatePanel, fillButton, showZegoAvatar and the
 * three to*View methods, which switch between loading, error and success layouts. Button taps go
 * from buttonAdapter to handleButtonAction. The popup is rebuilt from getMorePopupUiState each
 * time it opens. The nested @Keep classes carry the state these methods read.
 */
package com.telmezo.android.renvolix.section.ktv.user

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow

import androidx.annotation.Keep
import androidx.core.widget.TextViewCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.flexbox.FlexboxLayoutManager
import com.telmezo.android.mini_anko.appendWithSpan
import com.telmezo.android.mini_anko.textColor
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.advancelounge.data.bean.PreferInfo
import com.telmezo.android.renvolix.advancelounge.ui.LoungeSettingDialog
import com.telmezo.android.renvolix.common.config.ClientConfigManager
import com.telmezo.android.renvolix.common.gift.GiftManager
import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.data.bean.Avatar3dSwitch
import com.telmezo.android.renvolix.data.bean.CloseRelationData
import com.telmezo.android.renvolix.data.bean.Hashtag
import com.telmezo.android.renvolix.data.bean.User
import com.telmezo.android.renvolix.databinding.DialogUserRoomDetailBinding
import com.telmezo.android.renvolix.databinding.PopupLiveRoomUserPanelMoreBinding
import com.telmezo.android.renvolix.liveroom.log.LiveRoomLog
import com.telmezo.android.renvolix.section.ktv.choose.BaseBottomSheetDialogFragment
import com.telmezo.android.renvolix.section.webview.WebViewLauncher
import com.telmezo.android.renvolix.utils.DisplayUtils
import com.telmezo.android.renvolix.utils.findActivity
import com.telmezo.android.renvolix.utils.launchAsync
import com.telmezo.android.renvolix.utils.launchSafe
import com.telmezo.android.renvolix.utils.setConstraintMargins
import com.telmezo.android.renvolix.utils.setGenderIcon
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setOnDebouncedClickListener
import com.telmezo.android.renvolix.utils.setNickColor
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import com.telmezo.android.renvolix.utils.setVisibleOrInvisible
import com.telmezo.android.renvolix.widget.MemberBadgeDrawer
import com.telmezo.basic.utils.UIUtils

import image.loadImageWithDefaults
import image.loadUrlWithPlaceholderDefaults

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext

/**
 * Subclasses must implement clickAvatar, onClickZegoAvatar and getMorePopupUiState, and normally
 * override initObserver and initData to fetch the user and feed the bind methods below.
 */
abstract class BaseUserRoomDetailFragment :
    BaseBottomSheetDialogFragment<DialogUserRoomDetailBinding>() {
    /**
     * Null until initView creates it; fillButton uses a safe call, so filling buttons before
     * initView has run leaves the span count unchanged.
     */
    private var buttonLayoutManager: GridLayoutManager? = null

    protected fun initView() {
        setFullScreen()
        disableDraggable()
        // Returning true for ACTION_DOWN makes the main container claim the gesture, so taps on
        // empty parts of the card are not handed on to parent views; every other action returns
        // false.
        mViewBinding.userRoomDetailMainContainer.setOnTouchListener { _, event ->
            return@setOnTouchListener when (event.action) {
                MotionEvent.ACTION_DOWN -> true
                else -> false
            }
        }
        mViewBinding.userRoomDetailKtvMore.setOnClickListener {
            showMorePopup(it)
            UmengLogger.onEvent("ktv_room", "click_user_more")
        }
        mViewBinding.userRoomDetailZegoAvatarIv.setOnClickListener {
            onClickZegoAvatar()
        }

        mViewBinding.userRoomDetailButtonRecycler.apply ret@{
            // Starts at four columns; fillButton later narrows spanCount to the number of buttons,
            // up to four.
            buttonLayoutManager = GridLayoutManager(context, 4, RecyclerView.VERTICAL, false)
            layoutManager = buttonLayoutManager
            adapter = buttonAdapter
            // The anonymous decoration overrides nothing, so it adds no offsets or drawing.
            addItemDecoration(object : RecyclerView.ItemDecoration() {})
        }

        mViewBinding.userRoomDetailKtvTag.apply ret@{
            layoutManager = FlexboxLayoutManager(context)
            adapter = TagAdapter()
        }
        mViewBinding.userDetailKtvAvatarClickDelegate.setOnClickListener {
            clickAvatar()
        }
        // A tap on the root dismisses the dialog, and the retry button re-runs initData, so
        // initData must tolerate being called more than once.
        mViewBinding.userRoomDetailRoot.setOnClickListener {
            dismissDialog()
        }
        mViewBinding.userDetailKtvRetry.setOnClickListener {
            initData()
        }

        // 初始化微上麦按钮尺寸
        mViewBinding.userDetailKtvMicroTopBtn.apply ret@{
            // The width is the screen width minus 68dp, split in three; e.g. a 1080px screen at
            // density 3 gives (1080 - 204) / 3 = 292px. Nothing changes if no activity is found
            // from the context.
            context.findActivity()?.let {
                val wPixels = (UIUtils.getScreenWidth(it) -
                    DisplayUtils.dpToPx(it, 68)) / 3
                layoutParams.width = wPixels.toFloat().toInt()
            }
        }
    }

    /**
     * Both hooks are empty here and are called once each from onViewCreated after initView, so
     * views and adapters already exist when they run.
     */
    protected open fun initObserver() {}
    protected open fun initData() {}
    /**
     * @see handleButtonAction
     * @return true，表示处理了，否则不处理
     */
    internal open fun handleCenterButtonAction(action: Int): Boolean {
        return false
    }

    /**
     * @param action @see [UserRoomDetailButtonAdapter.ButtonItem.action]
     */
    protected open fun handleButtonAction(action: Int): Boolean {
        return when (action) {
            UserRoomDetailButtonUiState.ACTION_CANCEL_RESERVE_BY_SELF_ON_NORMAL,
            UserRoomDetailButtonUiState.ACTION_CANCEL_RESERVE_BY_SELF_ON_SINGING_NO_ROOM_SONG -> true
            else -> false
        }
    }

    override fun bindingView(): DialogUserRoomDetailBinding {
        return DialogUserRoomDetailBinding.inflate(layoutInflater)
    }

    /**
     * The order matters: initView must create the adapters and buttonLayoutManager before initData
     * can call fillButton or updatePanel.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initObserver()
        initData()
    }

    abstract fun clickAvatar()

    private var popWindow: PopupWindow? = null

    /**
     * Also hides the animated avatar image so it does not stay on screen while the sheet closes.
     */
    override fun dismissDialog() {
        super.dismissDialog()
        mViewBinding.userRoomDetailZegoAvatarIv.setVisibleOrGone(false)
    }

    /**
     * Only the bottom margin is set; the other three margins are set to zero.
     */
    fun changeAvatarPosition(marginBottom: Int) {
        mViewBinding.userRoomDetailZegoAvatarIv.setConstraintMargins(0, 0, 0, marginBottom)
    }

    abstract fun onClickZegoAvatar()
    abstract fun getMorePopupUiState(ctx: Context): UserRoomDetailPopupMoreUiState?

    private val buttonAdapter by lazy {
        UserRoomDetailButtonAdapter(actionCallback = ::handleButtonAction)
    }

    /**
     * Columns equal the number of buttons, capped at 4, and an empty list gives 1 column. Height
     * is 92dp when there are more than four buttons and 40dp otherwise. For example, 3 buttons
     * give 3 columns at 40dp, and 6 give 4 columns at 92dp. Each item's textRes is resolved with
     * getString only to log the labels, so it must be a valid string resource.
     */
    fun fillButton(list: List<UserRoomDetailButtonAdapter.ButtonItem>) {
        val spanCount = when {
            list.size >= 4 -> 4
            list.isNotEmpty() -> list.size
            else -> 1
        }
        val recyclerView = mViewBinding.userRoomDetailButtonRecycler
        recyclerView.layoutParams?.apply {
            height = if (list.size > 4) {
                DisplayUtils.dpIntToPxInt(92)
            } else {
                DisplayUtils.dpIntToPxInt(40)
            }
        }
        buttonLayoutManager?.spanCount = spanCount
        val textList = list.map {
            getString(it.textRes)
        }
        LiveRoomLog.logUserDetailBtns(textList.toString())
        buttonAdapter.fillData(list)
    }

    /**
     * Any earlier popup is dismissed first, so at most one is open from this fragment. If
     * getMorePopupUiState returns null, the new popup is created but never shown. Each of the five
     * entries follows one rule: it shows only when isShow is true, its text is replaced only when
     * non-null, and a tap runs onClick and then dismisses the popup. The Boolean that onClick
     * returns is ignored.
     */
    fun showMorePopup(targetView: View) {
        popWindow?.dismiss()
        popWindow = PopupWindow(targetView.context)
        popWindow?.run {
            // The transparent background combined with isOutsideTouchable lets a tap outside close
            // the popup.
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            height = ViewGroup.LayoutParams.WRAP_CONTENT
            width = ViewGroup.LayoutParams.WRAP_CONTENT
            isOutsideTouchable = true
            val binding = PopupLiveRoomUserPanelMoreBinding.bind(
                LayoutInflater.from(targetView.context)
                    .inflate(R.layout.popup_live_room_user_panel_more, null)
            )
            contentView = binding.root
            getMorePopupUiState(targetView.context)?.let { uiState ->
                if (uiState.managerButtonState?.isShow == true) {
                    binding.containerFamilyManager.setVisible()
                    uiState.managerButtonState.text?.let {
                        binding.btnChangeManager.text = it
                    }
                    binding.containerFamilyManager.setOnClickListener {
                        uiState.managerButtonState.onClick?.invoke()
                        dismiss()
                    }
                } else {
                    binding.containerFamilyManager.setGone()
                }
                if (uiState.reportButtonState?.isShow == true) {
                    binding.btnReport.setVisible()
                    binding.lineBtnReport.setVisible()
                    uiState.reportButtonState.text?.let {
                        binding.btnReport.text = it
                    }
                    binding.btnReport.setOnClickListener {
                        uiState.reportButtonState.onClick?.invoke()
                        dismiss()
                    }
                } else {
                    binding.btnReport.setGone()
                    binding.lineBtnReport.setGone()
                }

                if (uiState.disableChatButtonState?.isShow == true) {
                    binding.btnDisableChat.setVisible()
                    binding.lineBtnDisableChat.setVisible()

                    uiState.disableChatButtonState.text?.let {
                        binding.btnDisableChat.text = it
                    }
                    binding.btnDisableChat.setOnClickListener {
                        uiState.disableChatButtonState.onClick?.invoke()
                        dismiss()
                    }
                } else {
                    binding.btnDisableChat.setGone()
                    binding.lineBtnDisableChat.setGone()
                }

                if (uiState.kickoffButtonState?.isShow == true) {
                    binding.containerKickoff.setVisible()
                    uiState.kickoffButtonState.text?.let {
                        binding.btnKickoff.text = it
                    }
                    binding.containerKickoff.setOnClickListener {
                        uiState.kickoffButtonState.onClick?.invoke()
                        dismiss()
                    }
                } else {
                    binding.containerKickoff.setGone()
                }

                if (uiState.shieldingButtonState?.isShow == true) {
                    binding.btnShielding.setVisible()
                    uiState.shieldingButtonState.text?.let {
                        binding.btnShielding.text = it
                    }
                    binding.btnShielding.setOnClickListener {
                        uiState.shieldingButtonState.onClick?.invoke()
                        dismiss()
                    }
                } else {
                    binding.btnShielding.setGone()
                }

                // The offsets and gravity come from the subclass's ui state, so the popup is
                // placed relative to targetView as that state decides.
                showAsDropDown(
                    targetView, uiState.xOffset, uiState.yOffset, uiState.showGravity
                )
            }
        }
    }

    /**
     * The image is hidden first so a previous user's image does not linger. It is shown again only
     * when the 3D AB test is available now, userCardSwitch is exactly 1, and cardProfileGif is
     * non-null and not blank.
     */
    fun showZegoAvatar(userRoomDetailAvatarUiState: BaseUserRoomDetailFragment.UserRoomDetailAvatarUiState) {
        mViewBinding.userRoomDetailZegoAvatarIv.setVisibleOrGone(false)

        if (ClientConfigManager.xConfig.is3dABTestAvailableNow()
            && userRoomDetailAvatarUiState.avatarSwitch.userCardSwitch == 1
        ) {
            val cardProfileGif = userRoomDetailAvatarUiState.user.cardProfileGif?.takeIf { it.isNotBlank() }
            if (cardProfileGif != null) {
                mViewBinding.userRoomDetailZegoAvatarIv.setVisibleOrGone(true)
                mViewBinding.userRoomDetailZegoAvatarIv.loadUrlWithPlaceholderDefaults(cardProfileGif)
            }
        }
    }

    /**
     * Describes one action button; action holds one of the ACTION_ constants below, which
     * handleButtonAction switches on.
     */
    @Keep
    class UserRoomDetailButtonUiState(
        val isShow: Boolean?,
        val text: String?,
        val textColorRes: Int?,
        val bgRes: Int?,
        /**
         * @see ACTION_CANCEL_RESERVE_BY_SELF_ON_NORMAL and so on
         */
        val action: Int?
    ) {
        companion object {

            /**
             * 房间未开播时，本邀请，可取消点歌，无唱歌牌子
             */
            const val ACTION_CANCEL_RESERVE_BY_SELF_ON_NORMAL = 1

            /**
             * 房间未开播时，本邀请，已取消邀请，无唱歌牌子
             */
            const val ACTION_CANCEL_RESERVE_BY_SELF_ON_WAITING = 2

            /**
             * 房间已开播时，演唱者自己可取消本邀请，无唱歌牌子
             */
            const val ACTION_CANCEL_RESERVE_BY_SELF_ON_SINGING_NO_ROOM_SONG = 3

            /**
             * 结束演唱曲目
             */
            const val ACTION_END_SING_BY_SELF_ON_SINGING = 4

            /**
             * 继续演唱曲目
             */
            const val ACTION_RESUME_MIC_BY_SELF_ON_SINGING = 5

            /**
             * 抱麦我
             */
            const val ACTION_GIVE_MIC_BY_OTHER_ON_WAITING = 6
        }
    }

    /**
     * One entry of the more popup; a null isShow counts as hidden.
     */
    @Keep
    class PopupButtonUiState(
        val isShow: Boolean?,
        val text: String?,
        val onClick: (() -> Boolean)?
    )

    /**
     * Any null button state hides that entry. xOffset, yOffset and showGravity go straight to
     * showAsDropDown.
     */
    @Keep
    class UserRoomDetailPopupMoreUiState(
        val managerButtonState: PopupButtonUiState?,
        val reportButtonState: PopupButtonUiState?,
        val disableChatButtonState: PopupButtonUiState?,
        val kickoffButtonState: PopupButtonUiState?,
        val shieldingButtonState: PopupButtonUiState?,
        val xOffset: Int,
        val yOffset: Int,
        val showGravity: Int
    )

    /**
     * relation is the only mutable field. updatePanel passes it to updateLoungeLabel, where the
     * values 1 and 3 hide another user's preference label.
     */
    @Keep
    class UserRoomDetailPanelUiState(
        val avatar: User?,
        val isOther: Boolean?,
        val id: String?,
        val constellation: String?,
        val userTags: List<Hashtag>?,
        val followCount: Int?,
        val fansCount: Int?,
        val giftCountStr: String?,
        val intro: String?,
        val isProType: Boolean?,
        val closeRelation: CloseRelationData?,
        var relation: Int?
    )

    @Keep
    class UserRoomDetailSongUiState(
        val topTextInfo: Triple<String?, String?, Int>? = null,
        val bottomTextInfo: Pair<String?, Int>? = null
    )

    @Keep
    class UserRoomDetailCardBgUiState(
        val type: Int,
        val image: Any? = null,
        val carriageChangeSplit: Pair<Int, ArrayList<Int>>? = null
    ) {
        companion object {
            const val TYPE_NONE = 0
            const val TYPE_CARRIAGE = 1
            const val TYPE_WEALTH_HIERARCHY = 2
        }
    }

    /**
     * Holds only constants, so no instance carries state; callers compare an Int against LOADING,
     * ERROR or SUCCESS.
     */
    @Keep
    class PanelLoadingUiState {
        companion object {
            const val LOADING = 1
            const val ERROR = 2
            const val SUCCESS = 3
        }
    }

    @Keep
    class UserRoomDetailAvatarUiState(
        val user: User,
        val avatarSwitch: Avatar3dSwitch
    )

    /**
     * Holds the last job launched by playTagAnim so a new call can cancel it before starting
     * again.
     */
    private var playTagAnimJob: Job? = null
    /**
     * Flips shouldChange on every tag whose advancedSetting.shining is true, then notifies only
     * those rows, so each call alternates their look. It returns before launching when no tag
     * shines or the adapter is not a TagAdapter; the earlier job is still cancelled in that case.
     */
    private fun playTagAnim() {
        playTagAnimJob?.cancel()
        val adapter = mViewBinding.userRoomDetailKtvTag.adapter as? TagAdapter ?: return
        val refreshIndexList = arrayListOf<Int>()
        adapter.datas.forEachIndexed { index, hashtag ->
            if (hashtag.advancedSetting?.shining == true) {
                hashtag.advancedSetting!!.shouldChange = !hashtag.advancedSetting!!.shouldChange
                refreshIndexList.add(index)
            }
        }

        if (refreshIndexList.isEmpty()) return

        playTagAnimJob = lifecycleScope.launchSafe {
            refreshIndexList.forEach { adapter.notifyItemChanged(it) }
        }
    }

    /**
     * There are three cases. On your own card the label and the settings button show, with a tip
     * in color_9 when there is no preference and the preference in white otherwise. On another
     * user's card the label alone shows when a preference exists and relation is neither 1 nor 3.
     * In all other cases the container is hidden. The preference text is built inside launchAsync
     * as label, full-width colon, an optional 11dp emoji span plus a space, then preferContent,
     * and is applied on Dispatchers.Main.
     */
    protected fun updateLoungeLabel(
        isSelf: Boolean?,
        preferState: PreferInfo?,
        relation: Int?
    ) {
        if (isSelf == true) {
            mViewBinding.userPreferSetting.text = getString(R.string.renvolix_user_detail_prefer_btn_text)
            mViewBinding.userPreferSetting.setVisibleOrGone(true)
            val preferLabel = mViewBinding.userPreferLabel
            val colorRes: Int
            // No preference yet: a fixed tip is shown at once and the color is color_9; the else
            // branch sets the text later from the coroutine but picks white right away.
            if (preferState == null) {
                preferLabel.text = getString(
                    R.string.renvolix_user_detail_prefer_tips
                )
                colorRes = R.color.color_9
            } else {
                launchAsync {
                    val preferText = SpannableStringBuilder(
                        getString(R.string.renvolix_user_detail_prefer_label)
                    )
                    preferText.append("：")
                    preferState.preferEmoj?.firstValidUrl?.let {
                        GiftManager.createUrlSpan(it, DisplayUtils.dpIntToPx(11))?.let { span ->
                            preferText.appendWithSpan("img", span)
                            preferText.append(" ")
                        }
                    }
                    preferText.append(preferState.preferContent)
                    withContext(Dispatchers.Main) {
                        preferLabel.text = preferText
                    }
                }
                colorRes = R.color.white
            }
            // The same color is applied to the text and as the compound drawable tint, so the icon
            // matches the text.
            preferLabel.textColor = preferLabel.resources.getColor(colorRes)
            TextViewCompat.setCompoundDrawableTintList(
                preferLabel,
                ColorStateList.valueOf(
                    preferLabel.resources.getColor(colorRes)
                )
            )
            mViewBinding.userPreferSettingContainer.setVisibleOrGone(true)
            // A debounced tap logs the event and opens LoungeSettingDialog with "personal_card" as
            // the source; nothing happens once the fragment is detached and activity is null.
            mViewBinding.userPreferSettingContainer.setOnDebouncedClickListener {
                activity?.let {
                    com.telmezo.android.renvolix.common.log.AppLog.logEvent(
                        "ktv_room",
                        "preference_btn_click",
                        hashMapOf("refer" to "personal_card")
                    )
                    LoungeSettingDialog(it, "personal_card").show()
                }
            }
        } else if (preferState != null &&
            relation != 1 && relation != 3
        ) {
            launchAsync {
                val preferText = SpannableStringBuilder(
                    getString(R.string.renvolix_user_detail_prefer_label)
                )
                preferText.append("：")
                preferState.preferEmoj?.firstValidUrl?.let {
                    GiftManager.createUrlSpan(it, DisplayUtils.dpIntToPx(11))?.let { span ->
                        preferText.appendWithSpan("img", span)
                        preferText.append(" ")
                    }
                }
                preferText.append(preferState.preferContent)
                withContext(Dispatchers.Main) {
                    mViewBinding.userPreferLabel.text = preferText
                }
            }
            mViewBinding.userPreferSettingContainer.setVisibleOrGone(true)
            mViewBinding.userPreferSetting.setVisibleOrGone(false)
        } else {
            mViewBinding.userPreferSettingContainer.setVisibleOrGone(false)
        }
    }

    /**
     * A null state returns without touching any view, so the previous content stays.
     */
    fun updatePanel(state: UserRoomDetailPanelUiState?) {
        val uiState = state ?: return
        val relationUser = uiState.closeRelation?.relationUser
        // The relation layout is used only when isShowRelation is true and relationUser exists. It
        // makes the name 18sp, stacks the name container vertically, and shows the intimacy widget
        // instead of the normal avatar and gender icon. Otherwise the name is 14sp and the
        // container is horizontal.
        val isRelation = uiState.closeRelation?.isShowRelation == true && relationUser != null
        mViewBinding.userRoomDetailKtvName?.apply {
            this.text = uiState.avatar?.screenName
        }
        mViewBinding.userRoomDetailKtvName?.setTextSize(if (isRelation) 18F else 14F)
        mViewBinding.userRoomDetailKtvName?.setNickColor(uiState.avatar?.nickColors)

        mViewBinding.userRoomDetailKtvNameLabel?.run {
            this.controlShowItem(false, showLabel = true)
            this.setData(
                uiState.avatar,
                vipSize = MemberBadgeDrawer.BadgeSize.SMALL,
                nameColor = R.color.white
            )
        }
        if (isRelation) {
            mViewBinding.userRoomDetailKtvNameContainer.orientation = LinearLayout.VERTICAL
            // INVISIBLE rather than GONE keeps the space of the normal avatar and gender icon
            // while the intimacy widget is shown.
            mViewBinding.userDetailKtvAvatar.setVisibleOrInvisible(false)
            mViewBinding.userDetailKtvGender.setVisibleOrInvisible(false)
            mViewBinding.userDetailKtvAvatarBg2.setVisibleOrGone(true)
            mViewBinding.intimacyAvatarWidget.setVisibleOrGone(true)
            mViewBinding.intimacyAvatarWidget.setHeadSize(DisplayUtils.dpIntToPxInt(74), DisplayUtils.dpIntToPx(7))
            mViewBinding.intimacyAvatarWidget.setUsersData(uiState.avatar, uiState.closeRelation)
        } else {
            mViewBinding.userRoomDetailKtvNameContainer.orientation = LinearLayout.HORIZONTAL
            mViewBinding.userDetailKtvAvatar.setVisibleOrInvisible(true)
            mViewBinding.userDetailKtvGender.setVisibleOrInvisible(true)
            mViewBinding.intimacyAvatarWidget.setVisibleOrGone(false)
            mViewBinding.userDetailKtvAvatarBg2.setVisibleOrGone(false)
            mViewBinding.userDetailKtvGender.setGenderIcon(uiState.avatar?.gender)
            mViewBinding.userDetailKtvAvatar?.setAvatar(
                avatarImg = uiState.avatar?.avatarUrl,
                decorationImgs = uiState.avatar?.avatarModifiers,
                forceUseFrameSequence = com.telmezo.android.renvolix.common.config.ClientConfigManager.xConfig.debug.testRoomChatModifierUseFrameSequence
            )
        }

        // && binds tighter than ||, so this is true for your own card while the event is active,
        // or for another user's card when isOtherVisible is true.
        val isShowIntimacy = (uiState.avatar?.isSelf == true) &&
            (uiState.closeRelation?.isEventActive == true) ||
            (uiState.avatar?.isSelf == false && uiState.closeRelation?.isOtherVisible == true)
        if (isShowIntimacy) {
            mViewBinding.clIntimacyEnter.setVisible()
            // closeRelation is non-null here because both true cases read a field on it that
            // compared equal to true.
            mViewBinding.tvIntimacyTag.loadImageWithDefaults(
                uiState.closeRelation!!.relationIcon,
                height = 19,
                width = 72
            )
            mViewBinding.tvIntimacy.text = uiState.closeRelation.relationDesc
            mViewBinding.ivIntimacy01.loadImageWithDefaults(
                uiState.closeRelation.iconProfile,
                height = 12,
                width = 44
            )

            // A missing uid is logged as an empty string.
            val toUid = uiState.avatar?.uid ?: ""
            AppLog.logEvent(
                "cp_activity",
                "bubble_show",
                hashMapOf("to_uid" to toUid)
            )

            // The click reads closeRelation and uid when tapped, and opens openUrl only while the
            // fragment has an activity.
            mViewBinding.clIntimacyEnter.setOnClickListener {
                activity?.let { act ->
                    WebViewLauncher.open(
                        act,
                        uiState.closeRelation?.openUrl
                    )
                    AppLog.logEvent(
                        "cp_activity",
                        "bubble_click",
                        hashMapOf("to_uid" to (uiState.avatar?.uid ?: ""), "relation_id" to "${uiState.closeRelation?.relationId}")
                    )
                }
            }
        } else {
            mViewBinding.clIntimacyEnter.setGone()
        }

        // The more button appears only when isOther is true; null hides it.
        mViewBinding.userRoomDetailKtvMore?.setVisibility(
            if (uiState.isOther == true) View.VISIBLE else View.GONE
        )

        if (uiState.id.isNullOrBlank()) {
            mViewBinding.userRoomDetailKtvId.setGone()
        } else {
            mViewBinding.userRoomDetailKtvId.text = uiState.id
            mViewBinding.userRoomDetailKtvId.setVisible()
        }
        if (uiState.constellation.isNullOrBlank()) {
            mViewBinding.userRoomDetailKtvConstellation.setGone()
        } else {
            mViewBinding.userRoomDetailKtvConstellation.text = uiState.constellation
            mViewBinding.userRoomDetailKtvConstellation.setVisible()
        }
        // With no tags the list is hidden. Otherwise the adapter gets the new tags before
        // playTagAnim runs, so the animation flips flags on the new data.
        if (uiState.userTags.isNullOrEmpty()) {
            mViewBinding.userRoomDetailKtvTag.setGone()
        } else {
            mViewBinding.userRoomDetailKtvTag.setVisible()
            (mViewBinding.userRoomDetailKtvTag.adapter as? TagAdapter)?.refreshData(uiState.userTags)
            playTagAnim()
        }
        // The counts are shown by calling toString on them directly.
        mViewBinding.userRoomDetailKtvFollow.text = uiState.followCount.toString()
        mViewBinding.userRoomDetailKtvFans.text = uiState.fansCount.toString()
        mViewBinding.userRoomDetailKtvGift.text = uiState.giftCountStr.toString()

        mViewBinding.userRoomDetailProAuth.setVisibleOrGone(uiState.isProType == true)
        if (uiState.intro.isNullOrBlank()) {
            mViewBinding.userRoomDetailKtvIntro.setGone()
        } else {
            mViewBinding.userRoomDetailKtvIntro.setVisible()
            mViewBinding.userRoomDetailKtvIntro.text = uiState.intro
        }

        // Uses the avatar's own isSelf and enterRoomPrefer with the panel's relation.
        updateLoungeLabel(uiState.avatar?.isSelf, uiState.avatar?.enterRoomPrefer, uiState.relation)
    }

    /**
     * The three view-state methods set the same nine views. The song info container stays visible
     * in all three, and the song name views and micro top button are hidden in all three. Error
     * shows the error info and retry button. Success shows the scroll content and button list.
     * Loading shows only the progress view.
     */
    internal fun toErrorRetryView() {
        mViewBinding.scrollContainer?.setVisibleOrGone(false)
        mViewBinding.userDetailKtvSongInfoContainer?.setVisibleOrGone(true)
        mViewBinding.userDetailKtvSongNameContainer?.setVisibleOrGone(false)
        mViewBinding.userDetailKtvSongNameSecond?.setVisibleOrGone(false)
        mViewBinding.userDetailKtvMicroTopBtn?.setVisibleOrGone(false)
        mViewBinding.userRoomDetailButtonRecycler?.setVisibleOrGone(false)

        mViewBinding.userDetailKtvErrorInfo?.setVisibleOrGone(true)
        mViewBinding.userDetailKtvRetry?.setVisibleOrGone(true)
        mViewBinding.userDetailKtvLoadingProgress?.setVisibleOrGone(false)
    }

    internal fun toSuccessView() {
        mViewBinding.scrollContainer?.setVisibleOrGone(true)
        mViewBinding.userDetailKtvSongInfoContainer?.setVisibleOrGone(true)
        mViewBinding.userDetailKtvSongNameContainer?.setVisibleOrGone(false)
        mViewBinding.userDetailKtvSongNameSecond?.setVisibleOrGone(false)
        mViewBinding.userDetailKtvMicroTopBtn?.setVisibleOrGone(false)
        mViewBinding.userRoomDetailButtonRecycler?.setVisibleOrGone(true)

        mViewBinding.userDetailKtvErrorInfo?.setVisibleOrGone(false)
        mViewBinding.userDetailKtvRetry?.setVisibleOrGone(false)
        mViewBinding.userDetailKtvLoadingProgress?.setVisibleOrGone(false)
    }

    internal fun toLoadingView() {
        mViewBinding.scrollContainer?.setVisibleOrGone(false)
        mViewBinding.userDetailKtvSongInfoContainer?.setVisibleOrGone(true)
        mViewBinding.userDetailKtvSongNameContainer?.setVisibleOrGone(false)
        mViewBinding.userDetailKtvSongNameSecond?.setVisibleOrGone(false)
        mViewBinding.userDetailKtvMicroTopBtn?.setVisibleOrGone(false)
        mViewBinding.userRoomDetailButtonRecycler?.setVisibleOrGone(false)

        mViewBinding.userDetailKtvErrorInfo?.setVisibleOrGone(false)
        mViewBinding.userDetailKtvRetry?.setVisibleOrGone(false)
        mViewBinding.userDetailKtvLoadingProgress?.setVisibleOrGone(true)
    }
}
