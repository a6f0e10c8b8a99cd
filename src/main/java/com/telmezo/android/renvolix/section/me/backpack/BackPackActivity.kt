/*
 * Shows one backpack screen of the user's privileges, picked by the integer TYPE extra (mic
 * effect, MV comment frame, gift frame, profile cover or nickname colour), with a three-column
 * grid of owned items under a top preview of the current user. loadData asks BackPackVM for the
 * list, and its LiveData results lead to onLoadSuccess, onLoadEmpty or onLoadFail. Success
 * inflates the ViewStub for the type, whose inflate listener fills the matching binding, before
 * onPreviewItem draws the chosen item into it. Selection lives in the adapter items' isPreviewing
 * and isUsing flags plus curChooseIndex. The button copies curChooseIndex into requestIndex and
 * sends a wear or remove request, whose outcome arrives on userPrivilegeChangedLiveData and is
 * applied to that item.
 */
package com.telmezo.android.renvolix.section.me.backpack

import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.graphics.Typeface
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telmezo.android.mini_anko.dp
import com.telmezo.android.mini_anko.setBackgroundRes
import com.telmezo.android.mini_anko.setTextColorRes
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.AppResourceCache
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.baseview.KaraActivity
import com.telmezo.android.renvolix.data.bean.NicknameColor
import com.telmezo.android.renvolix.data.bean.UserPrivilege
import com.telmezo.android.renvolix.data.bean.UserPrivilegeMVComment
import com.telmezo.android.renvolix.data.bean.UserPrivilegeResponse
import com.telmezo.android.renvolix.databinding.LayoutBackpackBinding
import com.telmezo.android.renvolix.databinding.ViewstubBackpackMicBinding
import com.telmezo.android.renvolix.databinding.ViewstubBackpackMvCommentBinding
import com.telmezo.android.renvolix.databinding.ViewstubBackpackNameColorBinding
import com.telmezo.android.renvolix.databinding.ViewstubBackpackSendGiftBinding
import com.telmezo.android.renvolix.databinding.ViewstubBackpackUserCoverBinding
import com.telmezo.android.renvolix.liveroom.view.AnimViewManager
import com.telmezo.android.renvolix.utils.NinePatchChunkLoader
import com.telmezo.android.renvolix.utils.ThemeManager
import com.telmezo.android.renvolix.utils.daysBetween
import com.telmezo.android.renvolix.utils.launchInLifecycleScope
import com.telmezo.android.renvolix.utils.setGenderIcon
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setNickColor
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.android.renvolix.utils.toastCenterMessageDefault
import com.telmezo.basic.image.picturelib.selector.tools.DoubleUtils
import com.safedk.android.utils.Logger
import image.CircleBorderOptions
import image.GlideImageOptions
import image.loadStaticImageWithDefaults
import jp.wasabeef.glide.transformations.ColorFilterTransformation

/**
 * 背包页
 *
 */
class BackPackActivity : KaraActivity<LayoutBackpackBinding>() {

    /**
     * Holds the list request, the wear or remove request, and their LiveData and toast stream; it
     * is scoped to this activity.
     */
    private val viewModel by viewModels<BackPackVM>()
    /**
     * privId the server reports as in use, taken from the response's used field; 0 when absent,
     * which makes onLoadSuccess preview the first item instead.
     */
    private var curItemId = 0
    /**
     * One of the BACKPACK_* constants, fixed in initArgs; every when block below branches on it to
     * pick texts, stubs and preview logic.
     */
    private var curType = 0 //界面类型

    /**
     * privId whose avatar animation is playing; null until the first mic preview, so setCurrentMic
     * can skip restarting the same animation.
     */
    private var micAnimId: Int? = null
    /**
     * Created only inside the mic stub's inflate listener, so it exists only on the mic screen
     * after a successful load; onDestroy checks isInitialized for that reason.
     */
    private lateinit var animManager: AnimViewManager

    /**
     * Each stub binding is assigned by its stub's inflate listener set up in initView, so it may
     * be read only after inflateContentView has inflated that stub; reading it earlier throws
     * because it is lateinit.
     */
    private lateinit var mViewStubBackpackMicBinding: ViewstubBackpackMicBinding
    private lateinit var mViewStubBackpackMvCommentBinding: ViewstubBackpackMvCommentBinding
    private lateinit var mViewStubBackpackSendGiftBinding: ViewstubBackpackSendGiftBinding
    private lateinit var mViewStubBackpackUserCoverBinding: ViewstubBackpackUserCoverBinding
    private lateinit var mViewStubBackpackNameColorBinding: ViewstubBackpackNameColorBinding

    /**
     * Handed to the no-data view on failure so its retry action reruns the whole load.
     */
    private val onRetryLoadListener = View.OnClickListener { loadData() }

    private var backPackAdapter: BackPackAdapter? = null
    /**
     * Adapter position of the item shown in the top preview; -1 until onPreviewItem runs once.
     */
    private var curChooseIndex = -1 //当前选中的item
    /**
     * Position whose wear or remove request is in flight; set on button press, read and reset to
     * -1 by the userPrivilegeChangedLiveData observer.
     */
    private var requestIndex = -1   //当前请求的item
    private val decoration = object : RecyclerView.ItemDecoration() {}

    /**
     * initArgs must run before initView, because the adapter, title and description all read
     * curType.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initArgs(savedInstanceState)
        initView()
        initObserver()
        loadData()
    }

    /**
     * 初始化参数
     */
    private fun initArgs(savedInstanceState: Bundle?) {
        // The intent extra is used whenever an intent exists; saved state is read only when the
        // intent is null, and both fall back to the mic type.
        curType = if (intent != null) {
            intent.getIntExtra("TYPE", BACKPACK_MIC_DYNAMIC)
        } else if (savedInstanceState != null) {
            savedInstanceState.getInt("TYPE", BACKPACK_MIC_DYNAMIC)
        } else {
            BACKPACK_MIC_DYNAMIC
        }
        // The view model gets the type here, before loadData asks it for the list.
        viewModel.type = curType
    }

    /**初始化数据观察者*/
    private fun initObserver() {
        // Every successful list response is handed to onLoadSuccess, which can still fall back to
        // the empty state.
        viewModel.userPrivilegeResponseLiveData.observe(this) { response ->
            onLoadSuccess(response)
        }

        // An error carrying an empty message shows the type-specific empty state; a null or other
        // message shows the failure view with retry.
        viewModel.userPrivilegeResponseErrorLiveData.observe(this) { e ->
            if (e.message == "") {
                onLoadEmpty()
            } else {
                onLoadFail()
            }
        }

        // isSet is the new wearing state of the requested item; true means an item was put on,
        // false that it was taken off.
        viewModel.userPrivilegeChangedLiveData.observe(this) { isSet ->
            if (isSet) {
                // 戴的时候 先把其他有挂载的全部取消挂载
                backPackAdapter?.datas?.forEachIndexed { index, userPrivilege ->
                    if (userPrivilege.isUsing) {
                        // The flag on the data item is changed first; the holder lookup below
                        // returns null for rows off screen, and those rows show the new flag when
                        // next bound.
                        userPrivilege.isUsing = false
                        // Visible rows are refreshed one by one through adoptItemStatus instead of
                        // a full adapter refresh, so the grid keeps its scroll and other state.
                        val viewHolder =
                            mViewBinding.backpackRv.findViewHolderForAdapterPosition(
                                index
                            )
                        (viewHolder as? BackPackAdapter.BackPackItemViewHolder)?.adoptItemStatus(
                            userPrivilege,
                            index
                        )
                    }
                }
            }
            // 当前请求成功
            if (requestIndex >= 0 && requestIndex < (backPackAdapter?.itemCount ?: 0)) {
                // The bounds check above skips the result when no request is pending (requestIndex
                // -1) or the index is outside the current list.
                backPackAdapter?.let {
                    // Runs after the clearing loop, so when isSet is true the requested item ends
                    // up the only one marked as in use.
                    val userPrivilege = it.getItem(requestIndex)
                    userPrivilege?.let { sp ->
                        sp.isUsing = isSet
                        val viewHolder =
                            mViewBinding.backpackRv.findViewHolderForAdapterPosition(requestIndex)
                        (viewHolder as? BackPackAdapter.BackPackItemViewHolder)?.adoptItemStatus(
                            sp,
                            requestIndex
                        )
                        // The button and the toast change only when the user is still previewing
                        // the item that was requested; a result for another item updates just its
                        // grid cell.
                        if (requestIndex == curChooseIndex) {
                            updateConfirmBtn(sp)
                            // Only the nickname-colour screen toasts here, choosing the text by
                            // the item's new isUsing state.
                            if (curType == BACKPACK_NAME_COLOR) { //识别更新或者取消时候的文案
                                val msg = if (sp.isUsing) {
                                    getString(R.string.me_backpack_use_userName_success)
                                } else {
                                    getString(R.string.me_backpack_cancel_userName_success)
                                }
                                toastCenterMessageDefault(msg)
                            }
                        }
                        // The in-use badge on the name-colour preview follows the requested item
                        // even if the user has moved the selection.
                        if (curType == BACKPACK_NAME_COLOR) { //头顶的挂件状态
                            if (sp.isUsing) {
                                mViewStubBackpackNameColorBinding.backpackUserNameTopUseIv.setVisible()
                            } else {
                                mViewStubBackpackNameColorBinding.backpackUserNameTopUseIv.setGone()
                            }
                        }
                        //网络请求使用完置为无效
                        requestIndex = -1
                    }
                }

            }
        }

        // 页面可见时收集提示消息
        val toast = viewModel.toast
        // repeatOnLifecycle(STARTED) collects only while the screen is started and restarts
        // collection when it returns, so toasts are not shown in the background.
        lifecycleScope.launchInLifecycleScope {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                toast.collect {
                    // Each emission is a pair; its text is shown when present, otherwise the
                    // string resource id in the second slot.
                    toastCenterMessageDefault(it.first ?: getString(it.second))
                }
            }
        }
    }

    /**初始化View*/
    private fun initView() {
        // onPreviewItem is passed to the adapter as a function reference, together with the screen
        // type and the lifecycle scope.
        backPackAdapter =
            BackPackAdapter(::onPreviewItem, -1, curType, lifecycleScope)

        mViewBinding.toolbarBack.setOnClickListener { onBackPressed() }

        mViewBinding.backpackRv.apply {
            // Three items per row.
            layoutManager =
                GridLayoutManager(this@BackPackActivity, 3)
            adapter = backPackAdapter
            overScrollMode = View.OVER_SCROLL_NEVER
            // Removing before adding keeps one copy of the decoration even if this block runs
            // again.
            removeItemDecoration(decoration)
            addItemDecoration(decoration)
        }

        // Returning true consumes every touch, so taps on the empty or loading overlay do not
        // reach views behind it.
        mViewBinding.backpackPreviewNoData.setOnTouchListener { _, _ -> true }
        // Places the loading indicator 100dp above the vertical middle of the screen; for a 2000px
        // tall display at 3x density that is 1000 - 300 = 700px.
        mViewBinding.backpackPreviewNoData.setLoadingPaddingTop(
            resources.displayMetrics.heightPixels / 2 - dp(100)
        )

        // Presses too close together are ignored, so a double tap sends one request.
        mViewBinding.backpackButton.setOnClickListener {
            if (!DoubleUtils.isFastDoubleClick()) {
                // requestIndex is set before the request so the result observer knows which item
                // to update; the request asks for the opposite of the item's current isUsing.
                requestIndex = curChooseIndex
                (backPackAdapter)?.let {
                    val userPrivilege = it.getItem(curChooseIndex)
                    userPrivilege?.let { sp ->
                        viewModel.setBackPackItem(
                            sp.privId ?: -1,
                            !sp.isUsing
                        )
                    }
                }
            }
        }

        // An unknown type leaves the title empty.
        mViewBinding.backpackTitle.text = when (curType) {
            BACKPACK_MIC_DYNAMIC -> getString(R.string.mine_my_mic)

            BACKPACK_MV_COMMENT -> getString(R.string.backpack_header_mv_comment_title)

            BACKPACK_SEND_GIFT -> getString(R.string.backpack_header_send_gift_title)

            BACKPACK_USER_COVER -> getString(R.string.backpack_header_user_cover_title)

            BACKPACK_NAME_COLOR -> getString(R.string.backpack_header_name_color_title)

            else -> null
        }

        // An unknown type leaves the description empty.
        mViewBinding.backpackDesc.text = when (curType) {
            BACKPACK_MIC_DYNAMIC -> getString(R.string.me_backpack_mics_desc)

            BACKPACK_MV_COMMENT -> getString(R.string.me_backpack_mv_comment_desc)

            BACKPACK_SEND_GIFT -> getString(R.string.me_backpack_send_gift_desc)

            BACKPACK_USER_COVER -> getString(R.string.me_backpack_user_cover_desc)

            BACKPACK_NAME_COLOR -> getString(R.string.me_backpack_nickname_color_desc)

            else -> null
        }

        // 延时开启描述的跑马灯
        mViewBinding.backpackDesc.postDelayed({
            // Marquee is turned on after a 500ms delay, once the text and layout are in place.
            setTextMarquee(mViewBinding.backpackDesc)
        }, 500L)

        // Each stub gets an inflate listener here; the stub is inflated later in
        // inflateContentView, and the listener then fills the binding that the preview code uses.
        mViewBinding.backpackMicTopVs.apply {
            setOnInflateListener { _, inflated ->
                mViewStubBackpackMicBinding =
                    ViewstubBackpackMicBinding.bind(inflated)
                // The avatar frame animation loops with no practical end.
                mViewStubBackpackMicBinding.backpackTopAvatarBg.setLoop(Int.MAX_VALUE)
                // The manager drives the frame view, is tied to this screen's lifecycle scope, and
                // is stopped in onDestroy.
                animManager =
                    AnimViewManager(
                        mViewStubBackpackMicBinding.backpackTopAvatarBg, lifecycleScope, false, "backpack_page"
                    )
            }
        }
        mViewBinding.backpackMicMvCommentVs.apply {
            setOnInflateListener { _, inflated ->
                mViewStubBackpackMvCommentBinding = ViewstubBackpackMvCommentBinding.bind(inflated)
            }
        }
        mViewBinding.backpackSendGiftTopVs.apply {
            setOnInflateListener { _, inflated ->
                mViewStubBackpackSendGiftBinding = ViewstubBackpackSendGiftBinding.bind(inflated)
            }
        }
        mViewBinding.backpackUserCoverTopVs.apply {
            setOnInflateListener { _, inflated ->
                mViewStubBackpackUserCoverBinding = ViewstubBackpackUserCoverBinding.bind(inflated)
            }
        }
        mViewBinding.backpackNameColorTopVs.apply {
            setOnInflateListener { _, inflated ->
                mViewStubBackpackNameColorBinding = ViewstubBackpackNameColorBinding.bind(inflated)
            }
        }
    }

    /**加载数据*/
    private fun loadData() {
        // Shows the loading state before the request; the result arrives through the observers
        // registered in initObserver.
        mViewBinding.backpackPreviewNoData.loading()
        viewModel.getBackPackList()
    }

    /**获取空数据*/
    private fun onLoadEmpty() {
        // Unknown types keep whatever empty text the view already has.
        mViewBinding.backpackPreviewNoData.emptyText = when (curType) {
            BACKPACK_MIC_DYNAMIC -> getString(R.string.me_backpack_no_data_view_mic_dynamic_empty_text)
            BACKPACK_MV_COMMENT -> getString(R.string.me_backpack_no_data_view_mv_comment_empty_text)
            BACKPACK_SEND_GIFT -> getString(R.string.me_backpack_no_data_view_send_gift_empty_text)
            BACKPACK_USER_COVER -> getString(R.string.me_backpack_no_data_view_user_cover_empty_text)
            BACKPACK_NAME_COLOR -> getString(R.string.me_backpack_no_data_view_name_color_empty_text)
            else -> mViewBinding.backpackPreviewNoData.emptyText
        }
        // Shows the empty state and hides the preview and the type's stub through hideNormalUI.
        mViewBinding.backpackPreviewNoData.loadEmpty()
        hideNormalUI()
    }

    /**
     *加载失败
     */
    private fun onLoadFail() {
        // Attaches the retry listener so the failure view can start loadData again.
        mViewBinding.backpackPreviewNoData.loadFail(onRetryLoadListener)
        hideNormalUI()
    }

    /**获取背包数据成功*/
    private fun onLoadSuccess(response: UserPrivilegeResponse) {
        // The loading state ends first; the branches below then show either the content or the
        // empty state.
        mViewBinding.backpackPreviewNoData.loadComplete()
        // Only the first entry of the response list is read; its has list is the grid, and its
        // used field is the privId currently worn.
        val privileges = response.data
        if (privileges.isNullOrEmpty()) {
            onLoadEmpty()
            return
        }
        val data = privileges[0]
        val has = data.has

        if (has.isNullOrEmpty()) {
            onLoadEmpty()
            return
        }
        // The content view and the stub are shown only once the list is known to be non-empty.
        mViewBinding.backpackPreviewHasData.setVisible()
        // Must come before any onPreviewItem call, which writes into the stub binding this
        // creates.
        inflateContentView()
        curItemId = data.used ?: 0
        //更新列表
        if (has != null) {
            // The nickname-colour screen hides the grid but still fills the adapter, since
            // previews and the button read items through it.
            if(curType == BACKPACK_NAME_COLOR){
                //昵称颜色类型隐藏列表
                mViewBinding.backpackRv.setGone()
            }else{
                mViewBinding.backpackRv.setVisible()
            }
            // Adapter data is replaced before the flags below are set; rows showing on screen take
            // those flags through adoptItemStatus in onPreviewItem.
            backPackAdapter?.refreshData(has)
            //默认选中当前使用的item
            if (curItemId <= 0) {
                // With nothing worn, the first item is previewed and the button shows the use
                // state.
                if (has.isNotEmpty()) {
                    has.first().let {
                        it.isPreviewing = true
                        onPreviewItem(it, 0)
                        updateConfirmBtn(it)
                    }
                } else {
                    onLoadEmpty()
                }
            } else {
                // With an item worn, that item is marked both in use and previewed; for privIds
                // [3, 7, 9] and used 7, position 1 is previewed and curChooseIndex becomes 1. If
                // no privId matches, nothing is previewed and curChooseIndex keeps its old value.
                has.forEachIndexed { index, backPackItem ->
                    backPackItem.isUsing = (backPackItem.privId == curItemId)
                    backPackItem.isPreviewing = (backPackItem.privId == curItemId)
                    if (backPackItem.privId == data.used) {
                        onPreviewItem(backPackItem, index)
                        updateConfirmBtn(backPackItem)
                    }
                }
            }
        }
    }

    /**切换背包预览*
    data 预览对象
    index 第几个预览的item
     */
    internal fun onPreviewItem(data: UserPrivilege, index: Int) {
        //更新adapter
        backPackAdapter?.let { iAdapter ->
            iAdapter.datas?.forEachIndexed { i, userPrivilege ->
                // 取消上个预览
                if (userPrivilege.isPreviewing) {
                    // The previous preview is found by scanning all items rather than by
                    // curChooseIndex, so a flag left by the first-item default in onLoadSuccess is
                    // also cleared.
                    userPrivilege.isPreviewing = false
                    val viewHolder =
                        mViewBinding.backpackRv.findViewHolderForAdapterPosition(i)
                    (viewHolder as? BackPackAdapter.BackPackItemViewHolder)?.adoptItemStatus(
                        userPrivilege,
                        i
                    )
                }
            }
        }
        // Updated before the button logic so a later press acts on this item.
        curChooseIndex = index
        //更新当前预览
        data.isPreviewing = true
        //更新当前item选中状态
        val viewHolder = mViewBinding.backpackRv.findViewHolderForAdapterPosition(index)
        (viewHolder as? BackPackAdapter.BackPackItemViewHolder)?.adoptItemStatus(
            data,
            index
        )
        // Redraws the top preview for the screen type; each branch writes into a stub binding, so
        // inflateContentView must already have run.
        when (curType) {
            BACKPACK_MIC_DYNAMIC -> {
                // A missing privId becomes -1 and is still passed on to the animation.
                val micId = data.privId
                setCurrentMic(micId ?: -1)
            }
            BACKPACK_MV_COMMENT -> {
                // Reads the image only when the resource is an MV comment; otherwise the URL falls
                // back to an empty string.
                val imageInfo = (data.resource as? UserPrivilegeMVComment)?.imageInfo
                val mUrl = imageInfo?.firstValidUrl ?: ""
                val dimenCard = AppResourceCache.dimenCard.toInt()
                val dimenSecondary = AppResourceCache.dimenSecondary.toInt()
                // The same padding goes on both sides: the card dimension left and right, the
                // secondary dimension top and bottom.
                val padding = Rect(dimenCard, dimenSecondary, dimenCard, dimenSecondary)
                NinePatchChunkLoader.loadNineChunk(
                    this@BackPackActivity,
                    mViewStubBackpackMvCommentBinding.backpackMvComment,
                    mUrl,
                    lifecycleScope,
                    padding
                )
            }
            BACKPACK_SEND_GIFT -> {
                // When an item has no image info the previously loaded frame stays on screen.
                data.resource?.imageInfo?.let {
                    mViewStubBackpackSendGiftBinding.backpackSendGiftAvatarBg.loadStaticImageWithDefaults(
                        it
                    )
                }
            }
            BACKPACK_USER_COVER -> {
                data.resource?.imageInfo?.let {
                    mViewStubBackpackUserCoverBinding.backpackUserCoverBg.loadStaticImageWithDefaults(
                        it
                    )
                }
            }
            BACKPACK_NAME_COLOR -> {
                // Colours are applied only when the resource is a NicknameColor; a null colour
                // list falls back to opaque white.
                if (data.resource is NicknameColor) {
                    mViewStubBackpackNameColorBinding.backpackUserNameTopAvatarTv.setNickColor(
                        (data.resource as NicknameColor).nameColors ?: arrayListOf("#FFFFFFFF")
                    )
                }
                // The in-use badge shows the previewed item's own state, not the one worn before.
                if (data.isUsing) {
                    mViewStubBackpackNameColorBinding.backpackUserNameTopUseIv.setVisible()
                } else {
                    mViewStubBackpackNameColorBinding.backpackUserNameTopUseIv.setGone()
                }
                val expireAt = data.expireAt
                // expireAt is in seconds, so it is multiplied by 1000 to milliseconds before
                // daysBetween compares it with now; a null or non-positive value hides the expiry
                // line.
                if (expireAt != null && expireAt > 0) {
                    mViewStubBackpackNameColorBinding.backpackUserNameTopExpireTv.setVisible()
                    daysBetween(
                        expireAt * 1000L,
                        System.currentTimeMillis()
                    ).let { overdueTime ->
                        if (overdueTime > 0) {
                            mViewStubBackpackNameColorBinding.backpackUserNameTopExpireTv.text =
                                String.format(
                                    getString(R.string.Effect_Availabletime),
                                    overdueTime
                                )
                        } else {
                            mViewStubBackpackNameColorBinding.backpackUserNameTopExpireTv.text =
                                getString(R.string.me_backpack_nickname_expired)
                        }
                    }
                } else {
                    mViewStubBackpackNameColorBinding.backpackUserNameTopExpireTv.setGone()
                }
            }
        }
        // The button always ends up matching the isUsing flag of the item just previewed.
        updateConfirmBtn(data)
    }

    /**设置当前mic*/
    private fun setCurrentMic(micId: Int) {
        // Replays the animation only when the id changes; previewing the same mic twice leaves the
        // current run going.
        if (micAnimId == null || micAnimId != micId) {
            micAnimId = micId
            animManager.showAvatarAnimate(micAnimId ?: 0)
        }
    }

    /**加载内容视图*/
    private fun inflateContentView() {
        // Each branch inflates its type's stub; a ViewStub can be inflated only once, and its
        // inflate listener from initView assigns the binding that the following lines use.
        when (curType) { // 内容背景更换
            BACKPACK_MIC_DYNAMIC -> {
                mViewBinding.backpackTopBg.setImageResource(R.drawable.me_backpack_top_bg)
                mViewBinding.backpackMicTopVs.inflate()
                mViewStubBackpackMicBinding.backpackTopAvatar.loadStaticImage(
                    AccountManager.currentUser?.avatarUrl,
                    placeholder = com.mbridge.msdk.R.drawable.mb_defaultbox_icon
                )
                mViewStubBackpackMicBinding.backpackTopAvatarTv.text =
                    AccountManager.currentUser?.screenName ?: ""
            }

            BACKPACK_MV_COMMENT -> {
                mViewBinding.backpackTopBg.setImageResource(R.drawable.me_backpack_top_bg_secondary)
                mViewBinding.backpackMicMvCommentVs.inflate()
                mViewStubBackpackMvCommentBinding.backpackMvCommentAvatar.loadStaticImage(
                    AccountManager.currentUser?.avatarUrl,
                    placeholder = com.mbridge.msdk.R.drawable.mb_defaultbox_icon
                )
                mViewStubBackpackMvCommentBinding.backpackMvCommentName.text =
                    AccountManager.currentUser?.screenName ?: ""
            }

            BACKPACK_SEND_GIFT -> {
                // Passing 0 clears the top background image for this type.
                mViewBinding.backpackTopBg.setImageResource(0) // 不需要背景
                mViewBinding.backpackSendGiftTopVs.inflate()
                mViewStubBackpackSendGiftBinding.backpackSendGiftTopAvatar.loadStaticImage(
                    AccountManager.currentUser?.avatarUrl,
                    placeholder = com.mbridge.msdk.R.drawable.mb_defaultbox_icon,
                    options = GlideImageOptions.Builder().circleBorder(
                        CircleBorderOptions(
                            getColor(R.color.newvisitor_uncheck)
                        )
                    )
                )

                // The dim filter colour depends on night mode and is shared by the two side
                // avatars and both rank icons.
                val alphaColor =
                    if (ThemeManager.isNightMode) R.color.black_alpha_20 else com.telmezo.basic.R.color.black_alpha_50
                // The side avatars are fixed drawables in bordered circles, dimmed so the user's
                // own avatar in the middle stands out.
                mViewStubBackpackSendGiftBinding.backpackSendGiftTopAvatarLeft.loadStaticImage(
                    R.drawable.backpack_send_gift_avatar_left_default,
                    options = GlideImageOptions.Builder().circleBorder(
                        CircleBorderOptions(
                            getColor(
                                if (ThemeManager.isNightMode) R.color.image_border_d_2_color
                                else R.color.image_border_d_color
                            )
                        )
                    ).transform(ColorFilterTransformation(getColor(alphaColor)))
                )
                mViewStubBackpackSendGiftBinding.backpackSendGiftTopAvatarRight.loadStaticImage(
                    R.drawable.backpack_send_gift_avatar_right_default,
                    options = GlideImageOptions.Builder().circleBorder(
                        CircleBorderOptions(
                            getColor(
                                if (ThemeManager.isNightMode) R.color.image_border_a_2_color
                                else R.color.image_border_a_color
                            )
                        )
                    ).transform(ColorFilterTransformation(getColor(alphaColor)))
                )

                // One options builder is reused for both rank icons, so they get the same dim
                // filter.
                val rankIconOptions = GlideImageOptions.Builder()
                    .transform(ColorFilterTransformation(getColor(alphaColor)))
                mViewStubBackpackSendGiftBinding.backpackSendGiftAvatarRankIconLeft.loadStaticImageWithDefaults(
                    R.drawable.rank_type_1,
                    options = rankIconOptions
                )
                mViewStubBackpackSendGiftBinding.backpackSendGiftAvatarRankIconRight.loadStaticImageWithDefaults(
                    R.drawable.rank_type_3,
                    options = rankIconOptions
                )
            }

            BACKPACK_USER_COVER -> {
                mViewBinding.backpackTopBg.setImageResource(0) // 不需要背景
                mViewBinding.backpackUserCoverTopVs.inflate()
                mViewStubBackpackUserCoverBinding.backpackUserCoverTopAvatar.loadStaticImage(
                    AccountManager.currentUser?.avatarUrl,
                    placeholder = com.mbridge.msdk.R.drawable.mb_defaultbox_icon,
                    options = GlideImageOptions.Builder().circleBorder(
                        CircleBorderOptions(
                            getColor(R.color.newvisitor_uncheck)
                        )
                    )
                )
                mViewStubBackpackUserCoverBinding.backpackUserCoverTopAvatarTv.text =
                    AccountManager.currentUser?.screenName ?: ""
                // The ID line is built by concatenating a prefix with displayId.
                mViewStubBackpackUserCoverBinding.backpackUserCoverTopUidTv.text =
                    "ID:" + AccountManager.currentUser?.displayId
            }

            BACKPACK_NAME_COLOR -> {
                mViewBinding.backpackTopBg.setImageResource(0)  // 不需要背景
                mViewBinding.backpackNameColorTopVs.inflate()
                val avatarOption = GlideImageOptions.Builder().circleBorder(
                    CircleBorderOptions(
                        getColor(com.mbridge.msdk.R.color.white)
                    )
                )
                // Every field of the name-colour header is filled only when a user is signed in;
                // otherwise the stub's layout defaults remain.
                AccountManager.currentUser?.let {
                    mViewStubBackpackNameColorBinding.backpackUserNameTopAvatar.loadStaticImage(
                        it.avatarUrl,
                        placeholder = com.mbridge.msdk.R.drawable.mb_defaultbox_icon,
                        options = avatarOption
                    )
                    mViewStubBackpackNameColorBinding.backpackUserNameTopAvatarTv.text =
                        it.screenName ?: ""
                    // The header starts with the user's current nickname colours; onPreviewItem
                    // then replaces them with the previewed item's colours.
                    mViewStubBackpackNameColorBinding.backpackUserNameTopAvatarTv.setNickColor(
                        it.nickColors ?: arrayListOf("#FFFFFFFF")
                    )
                    mViewStubBackpackNameColorBinding.backpackUserNameTopUidTv.text =
                        "ID:" + (it.displayId)
                    //星座和年龄
                    mViewStubBackpackNameColorBinding.backpackUserNameTopConstellationTv.text =
                        AccountManager.instance.getConstellationName(
                            this@BackPackActivity,
                            it.constellation
                        )
                    mViewStubBackpackNameColorBinding.backpackUserNameTopGender.setGenderIcon(it.gender)
                }
            }

            else -> {}
        }
    }

    /**隐藏普通UI*/
    private fun hideNormalUI() {
        // Hides the content and the type's stub; the name-colour type has no case here and keeps
        // its stub state.
        mViewBinding.backpackPreviewHasData.setGone()
        when (curType) {
            BACKPACK_MIC_DYNAMIC -> {
                mViewBinding.backpackMicTopVs.setGone()
            }

            BACKPACK_MV_COMMENT -> {
                mViewBinding.backpackMicMvCommentVs.setGone()
            }

            BACKPACK_SEND_GIFT -> {
                mViewBinding.backpackSendGiftTopVs.setGone()
            }

            BACKPACK_USER_COVER -> {
                mViewBinding.backpackUserCoverTopVs.setGone()
            }

            else -> {}
        }
    }

    /**
     * Turns a TextView into an endless horizontal marquee; a null view is ignored.
     */
    private fun setTextMarquee(textView: TextView?) {
        textView?.apply {
            // 必须设置单行显示，否则无效
            ellipsize = TextUtils.TruncateAt.MARQUEE
            // -1 repeats the scroll without limit.
            marqueeRepeatLimit = -1
            isSingleLine = true
            // The marquee only runs while the view is selected, so selection is forced on here.
            isSelected = true
            isFocusable = true
            isFocusableInTouchMode = true
        }
    }

    /**更新确定按钮styles*/
    private fun updateConfirmBtn(data: UserPrivilege?) {
        // Two fixed styles: a worn item gets the cancel background, remove text and normal weight;
        // anything else, including null, gets the confirm background, use text and bold.
        mViewBinding.backpackButton?.let {
            if (data?.isUsing == true) {
                it.setBackgroundRes(R.drawable.me_backpack_cancel)
                it.text = getString(R.string.me_backpack_un_set_effect)
                it.setTextColorRes(com.telmezo.basic.R.color.color_5)
                it.setTypeface(null, Typeface.NORMAL)
            } else {
                it.setBackgroundRes(R.drawable.me_backpack_confirm)
                it.text = getString(R.string.me_backpack_use)
                it.setTextColorRes(com.telmezo.basic.R.color.color_8)
                it.setTypeface(null, Typeface.BOLD)
            }
        }
    }

    /**
     * The animation is stopped before super.onDestroy, and only when the mic stub was inflated and
     * created the manager.
     */
    override fun onDestroy() {
        if (::animManager.isInitialized) {
            animManager.stopAnim()
        }
        super.onDestroy()
    }

    /**
     * Supplies the status bar spacer view to the base activity.
     */
    override fun getStatusBarView(): View = mViewBinding.statusBarView

    /**
     * The base activity calls this to build mViewBinding from the full backpack layout.
     */
    override fun bindingView(): LayoutBackpackBinding {
        return LayoutBackpackBinding.inflate(layoutInflater)
    }

    /**
     * The values of these constants are what start writes into the TYPE extra and what curType is
     * compared against.
     */
    companion object {
        /**
         * Values 0 to 4; anything else reaches the else branches and gives a screen with empty
         * title, description and header.
         */
        const val BACKPACK_MIC_DYNAMIC = 0 // 麦位动效
        const val BACKPACK_MV_COMMENT = 1   // MV评论框
        const val BACKPACK_SEND_GIFT = 2 // 送礼框
        const val BACKPACK_USER_COVER = 3   // 主页封面
        const val BACKPACK_NAME_COLOR = 4 // 昵称颜色礼物

        /**开启背包页面
        @param type
        背包页面类型
         */
        fun start(context: Context, type: Int) {
            // Callers must pass one of the BACKPACK_* constants as type; it is stored under the
            // same "TYPE" key that initArgs reads.
            val intent = Intent(context, BackPackActivity::class.java)
            intent.putExtra("TYPE", type)
            safedkStartActivity(context, intent)
        }

        /**记录日志后启动页面，intent为空时不启动*/
        fun safedkStartActivity(context: Context, intent: Intent?) {
            // Logs a fixed line before every launch, including when the intent turns out to be
            // null.
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V")
            // A null intent only logs and returns without starting anything.
            if (intent == null) {
                return
            }
            context.startActivity(intent)
        }
    }
}
