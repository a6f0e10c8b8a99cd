/*
 * Bottom sheet for picking one of several AI-generated gift images and sending it as a paid gift
 * to a user in the live room. On open it binds the view, wires the listeners, starts five
 * lifecycle-bound collectors on the view model's flows, and then requests the gift list for
 * aigcGiftParam's aigcId and tabId. A list result either shows a waiting state with the wait time
 * and keywords, or fills a two-column grid through the nested adapter, with a full-width keyword
 * row on top. The selection lives both in each AiGiftItemBean's isSelected flag and in
 * mViewModel.curSelectAiGift, which the send button reads. Status updates and regenerate results
 * rewrite bean status in place and rebind the affected rows.
 */
package com.telmezo.android.renvolix.liveroom.aigift.sheets

import android.content.Context
import android.graphics.Typeface
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.telmezo.android.mini_anko.textColor
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.AppResourceCache
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.gift.GiftManager
import com.telmezo.android.renvolix.data.bean.GiftPanelItem
import com.telmezo.android.renvolix.data.bean.User
import com.telmezo.android.renvolix.databinding.SheetsAiGiftSendBinding
import com.telmezo.android.renvolix.liveroom.aigift.AiGiftKeywordHolder
import com.telmezo.android.renvolix.liveroom.aigift.AiGiftManager
import com.telmezo.android.renvolix.liveroom.aigift.bean.AiGiftInfoBean
import com.telmezo.android.renvolix.liveroom.aigift.bean.AiGiftItemBean
import com.telmezo.android.renvolix.liveroom.aigift.bean.AiGiftSendBean
import com.telmezo.android.renvolix.liveroom.aigift.bean.AigcGiftParam
import com.telmezo.android.renvolix.liveroom.viewmodels.GiftViewModel
import com.telmezo.android.renvolix.utils.DisplayUtils
import com.telmezo.android.renvolix.utils.LoadingDialog
import com.telmezo.android.renvolix.utils.launchCoroutine
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import com.telmezo.android.renvolix.utils.showIconToastResourceDefault
import com.telmezo.android.renvolix.utils.toFragmentActivity
import com.telmezo.android.renvolix.utils.toastMessageDefault
import com.telmezo.android.renvolix.utils.toastResourceDefault
import com.telmezo.comfortwidget.widget.CftConstraintLayout
import com.telmezo.comfortwidget.widget.CftTextButton
import gamelist.ListItem as AiGiftMultiItem
import image.loadStaticImage
import java.util.UUID

/**
 * aigcGiftParam supplies the ids for loading, regenerating and sending, and its fromBackpack and
 * refer values decide which controls are shown.
 */
class AiGiftSendBottomSheets(
    context: Context,
    viewModel: GiftViewModel?,
    val aigcGiftParam: AigcGiftParam
) : AbsAiGiftBottomSheets(context, viewModel) {

    private val mAdapter: AiGiftSendAdapter by lazy { AiGiftSendAdapter() }
    /**
     * Overrides nothing, so it adds no offsets and draws nothing around the grid cells.
     */
    private val itemDecoration = object : RecyclerView.ItemDecoration() {}

    var generateResultShow = false
    /**
     * Copied from the last AiGiftInfoBean in showGiftContent; refreshSendBtn reads it to pick the
     * enabled button colour, with 0 giving white and any other value giving
     * live_ai_gift_color_light_2.
     */
    private var displayType = 0
    /**
     * Assigned only in addInnerContent, so any access to the views before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mViewBinding: SheetsAiGiftSendBinding

    override fun getImplLayoutId(): Int {
        return R.layout.sheets_ai_gift_send
    }

    override fun addInnerContent() {
        super.addInnerContent()
        // The layout's root is the first child of bottomPopupContainer, which exists only after
        // super.addInnerContent has inflated it, so the binding must come after that call.
        mViewBinding = SheetsAiGiftSendBinding.bind(bottomPopupContainer.getChildAt(0))
    }

    /**
     * The views and listeners are set up before the collectors start, and the list request goes
     * out last, so a flow emission never meets an unbound view.
     */
    override fun initPopupContent() {
        super.initPopupContent()
        initView()
        initListener()
        initObserver()
        getAiGiftInfo()
    }


    private fun initView() {
        // The back arrow shows only when the sheet was not opened from the backpack.
        mViewBinding.ivBack.setVisibleOrGone(!aigcGiftParam.fromBackpack)
        mViewBinding.rvContent.run {
            val gridLayoutManager = GridLayoutManager(this@AiGiftSendBottomSheets.context, 2).apply {
                spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int {
                        return when (mAdapter.getItemViewType(position)) {
                            // The keyword row takes both columns, so the gifts after it pair up
                            // two per line. For example, one tip row and four gifts give three
                            // grid lines.
                            AiGiftSendAdapter.TYPE_TIP_WORD -> 2
                            else -> 1
                        }
                    }
                }
            }
            layoutManager = gridLayoutManager
            adapter = mAdapter
            // With no item animator, notifyItemChanged rebinds a cell in place instead of
            // cross-fading it.
            itemAnimator = null

            addItemDecoration(itemDecoration)
        }
        initAdapter()
    }

    private fun initAdapter() {
        mAdapter.setOnItemClickListener { adapter, _, position ->
            val viewType = adapter.getItemViewType(position)
            // The keyword row is not selectable, so clicks on it are ignored.
            if (viewType == AiGiftSendAdapter.TYPE_TIP_WORD) return@setOnItemClickListener
            val item = adapter.getItem(position) as AiGiftMultiItem
            val bean = item.data as AiGiftItemBean

            // Only status 1 can be selected. Status -2 shows its preview but only toasts a load
            // failure, and every other status does nothing on click.
            when (bean.status) {
                1 -> {
                    // The field is cleared first, so deselecting an item leaves no gift selected,
                    // while selecting one stores it as the gift to send.
                    mViewModel?.curSelectAiGift = null
                    bean.isSelected = !bean.isSelected
                    if (bean.isSelected) mViewModel?.curSelectAiGift = bean
                    mAdapter.notifyItemChanged(position)
                    // only one gift can be selected at a time
                    @Suppress("UNCHECKED_CAST")
                    val data = adapter.data as List<AiGiftMultiItem>
                    // Because the click handler keeps at most one other gift selected, the loop
                    // stops after clearing the first one it finds at a different position.
                    for (index in data.indices) {
                        val multiItem = data[index]
                        if (multiItem.itemType == AiGiftSendAdapter.TYPE_GIFT) {
                            val aiGiftItemBean = multiItem.data as AiGiftItemBean
                            if (index != position && aiGiftItemBean.isSelected) {
                                aiGiftItemBean.isSelected = false
                                mAdapter.notifyItemChanged(index)
                                break
                            }
                        }
                    }
                    // Restyles the send button to match whether a gift is now selected.
                    refreshSendBtn()
                }

                -2 -> {
                    mContext.toastMessageDefault(mContext.getString(R.string.operation_load_failed_toast))
                }
            }
        }
        mAdapter.addChildClickViewIds(R.id.tvFail)
        // Only the retry view inside a failed cell, tvFail, is registered for child clicks.
        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.tvFail -> {
                    AiGiftKeywordHolder.instance.onRegenerateClick()
                    val item = adapter.getItem(position) as AiGiftMultiItem
                    val bean = item.data as AiGiftItemBean
                    // The adapter position is passed along so the regenerate result can name the
                    // row to update.
                    mViewModel?.reGenerateAiGift(aigcGiftParam.aigcId, bean.aigcGid, position)
                    // The dialog cannot be cancelled by the user; the aiGiftReGenerateFlow
                    // collector dismisses it when any result arrives.
                    LoadingDialog.showSafely(context.toFragmentActivity(), cancelable = false)
                }
            }
        }
    }

    /**
     * The view model's regenerate result (aigcGid, pos, success) under the names this sheet reads.
     * A failure was already toasted by the view model (ReGenerateFailureHandler), so msg is empty.
     */
    private val Triple<String, Int, Boolean>.status: Int get() = if (third) 1 else 0
    /**
     * The row index that was passed to reGenerateAiGift, used to find the adapter row to refresh.
     */
    private val Triple<String, Int, Boolean>.reGeneratePos: Int get() = second
    private val Triple<String, Int, Boolean>.msg: String? get() = null

    private fun initObserver() {
        lifecycleScope.launchCoroutine {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // A null send user opens the user picker with the gift view model's users, or with
                // an empty list if it has none. A non-null user refreshes the avatar and nickname.
                mViewModel?.curSendUser?.collect { curSendUser ->
                    curSendUser?.apply {
                        refreshSendUserUI(this)
                    } ?: run {
                        mAiGiftManager?.showSelectUser(context, mGiftViewModel?.users ?: emptyList())
                    }
                }
            }
        }
        lifecycleScope.launchCoroutine {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                mViewModel?.aiGiftInfoFlow?.collect { aiGiftInfo ->
                    when (aiGiftInfo.aigcStatus) {
                        // Only the finished and in-progress states change the sheet; any other
                        // aigcStatus leaves it as it was.
                        AiGiftManager.PROCESSING_FINISHED_SUCCESS -> {
                            showGiftContent(aiGiftInfo)
                        }

                        AiGiftManager.PROCESSING_IN_PROGRESS -> {
                            showGiftMakeContent(aiGiftInfo)
                        }
                    }
                }
            }
        }
        lifecycleScope.launchCoroutine {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                mViewModel?.aiGiftReGenerateFlow?.collect { reGenerateAiGift ->
                    LoadingDialog.dismissDialog()
                    val isReGenerateSuccess = reGenerateAiGift.status == 1
                    if (isReGenerateSuccess) {
                        // On success the row drops back to status 0, so it shows the generating
                        // state again. getOrNull skips a position that is no longer in the list,
                        // and the type check skips the keyword row.
                        mAdapter.data.getOrNull(reGenerateAiGift.reGeneratePos)?.apply {
                            if (itemType == AiGiftSendAdapter.TYPE_GIFT) {
                                val aiGiftItemBean = data as AiGiftItemBean
                                aiGiftItemBean.status = 0
                                mAdapter.notifyItemChanged(reGenerateAiGift.reGeneratePos)
                            }
                        }
                    } else {
                        // msg is always null here; the comment on the Triple extensions explains
                        // why.
                        context.toastMessageDefault(reGenerateAiGift.msg)
                    }
                }
            }
        }
        lifecycleScope.launchCoroutine {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                mViewModel?.aiGiftStatusUpdateFlow?.collect { statusUpdate ->
                    statusUpdate.list?.let {
                        if (it.isNotEmpty()) {
                            // Each entry's pos is an adapter index, keyword row included. For
                            // example, an entry with pos 3 and status 1 makes the third gift
                            // selectable. Positions out of range and the keyword row are skipped.
                            val data = mAdapter.data.toMutableList()
                            it.forEach { obj ->
                                data.getOrNull(obj.pos)?.let {
                                    if (it.itemType == AiGiftSendAdapter.TYPE_GIFT) {
                                        val aiGiftItemBean = it.data as AiGiftItemBean
                                        aiGiftItemBean.status = obj.status
                                    }
                                }
                            }
                            // The beans are changed in place, so the whole list is reset and
                            // redrawn in one go rather than row by row.
                            mAdapter.run {
                                setList(data)
                                notifyDataSetChanged()
                            }
                        }
                    }
                }
            }
        }
        lifecycleScope.launchCoroutine {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                mViewModel?.extra?.collect {
                    // Mirrored into the gift view model, where showGiftContent reads the
                    // "gone_user_select" key to hide the user row.
                    mGiftViewModel?.extras = it
                }
            }
        }
    }

    private fun initListener() {
        mViewBinding.ivClose.setOnClickListener {
            // The close toast appears only for a sheet not opened from the backpack, and only
            // while generateResultShow is true. closeAll is then called on the AI gift manager,
            // while back only dismisses this sheet.
            if (!aigcGiftParam.fromBackpack && generateResultShow) {
                mContext.toFragmentActivity()?.toastResourceDefault(R.string.ai_gift_close_toast)
            }
            mAiGiftManager?.closeAll()
        }
        mViewBinding.ivBack.setOnClickListener {
            if (!aigcGiftParam.fromBackpack && generateResultShow) {
                mContext.toFragmentActivity()?.toastResourceDefault(R.string.ai_gift_close_toast)
            }
            dismiss()
        }
        mViewBinding.tvChangeUser.setOnClickListener {
            mAiGiftManager?.showSelectUser(context, mGiftViewModel?.users ?: emptyList())
        }
        mViewBinding.btnSend.setOnClickListener {
            mViewModel?.curSelectAiGift?.also {
                // Sending is refused when no recipient uid is set or when the recipient is the
                // current account.
                if (mGiftViewModel?.currentUid == AccountManager.instance.getCurrentUidOrFallback() || mGiftViewModel?.currentUid.isNullOrEmpty()) {
                    showIconToastResourceDefault(R.string.ai_gift_send_select_user_toast)
                } else {
                    // Each send gets a fresh random groupId for its GiftPanelItem.
                    val genId = UUID.randomUUID().toString()
                    val giftPanelItem = GiftPanelItem(
                        giftId = aigcGiftParam.giftId,
                        giftConfigItem = GiftManager.fileCopyFilter.getGiftResources()[aigcGiftParam.giftId],
                        groupId = genId,
                        isBackpack = false,
                        selected = false,
                    )
                    // Sends one gift to the current recipient. The AiGiftSendBean carries
                    // realGiftId, aigcId, the selected image's aigcGid and aigcRefer, and a
                    // missing id or refer is sent as an empty string.
                    mGiftViewModel?.realSendPaidGift(
                        mGiftViewModel?.currentUid ?: "",
                        1,
                        giftPanelItem,
                        AiGiftSendBean(
                            aigcGiftParam.realGiftId,
                            aigcGiftParam.aigcId,
                            mViewModel?.curSelectAiGift?.aigcGid ?: "",
                            aigcGiftParam.aigcRefer ?: ""
                        )
                    )
                }
            }
        }
    }

    private fun refreshSendUserUI(user: User) {
        mViewBinding.run {
            // default avatar placeholder
            ivAvatar.loadStaticImage(user.avatarUrl, placeholder = 2131232018)
            tvNickname.text = user.screenName
        }
    }

    internal fun getAiGiftInfo() {
        mViewModel?.getAiGiftList(aigcGiftParam.aigcId, aigcGiftParam.tabId)
    }

    /**
     * Prefers the user on the current mic when that uid is in users. Otherwise it falls back to
     * the first user, or to an empty uid and a null user when the list is empty. For example, with
     * users A and B and mic user C, A is chosen.
     */
    private fun setSelectUid(users: List<User>) {
        val currentUid = mGiftViewModel?.getCurrentMicUser()?.user?.uid
        // The count check is true when no user in the list matches currentUid.
        if (currentUid.isNullOrBlank() || users.filter { return@filter it.uid == currentUid }.count() <= 0) {
            mGiftViewModel?.currentUid = users.getOrNull(0)?.uid ?: ""
            mGiftViewModel?.currentUser = users.getOrNull(0)
        } else {
            mGiftViewModel?.currentUid = currentUid
            mGiftViewModel?.currentUser = mGiftViewModel?.getCurrentMicUser()?.user
        }
        // The avatar and nickname change only when a user was found.
        mGiftViewModel?.currentUser?.let {
            refreshSendUserUI(it)
        }
    }

    private fun refreshSendBtn() {
        // With nothing selected, the button is disabled, its label is normal weight in the hint
        // colour, and it shows a hint-coloured outline on a transparent fill.
        if (mViewModel?.curSelectAiGift == null) {
            mViewBinding.tvSend.apply {
                typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                textColor = ContextCompat.getColor(context, R.color.hint_text_color)
            }
            mViewBinding.btnSend.run {
                isEnabled = false
                isClickable = false
                setNormalBackgroundColor(ContextCompat.getColor(context, tech.renlefen.mgp.wrapper.R.color.transparent))
                setNormalStrokeColor(
                    ContextCompat.getColor(
                        context,
                        R.color.hint_text_color
                    )
                )
            }
        } else {
            // With a gift selected, the button is enabled, its label is bold black, and its fill
            // and pressed fill follow displayType with a transparent outline.
            mViewBinding.btnSend.run {
                isEnabled = true
                isClickable = true
            }
            mViewBinding.tvSend.apply {
                typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                textColor = ContextCompat.getColor(
                    context,
                    com.mbridge.msdk.R.color.black
                )
            }
            mViewBinding.btnSend.run {
                setNormalBackgroundColor(
                    ContextCompat.getColor(
                        context,
                        when (displayType) {
                            0 -> com.mbridge.msdk.R.color.white
                            else -> R.color.live_ai_gift_color_light_2
                        }
                    )
                )
                setPressedBackgroundColor(
                    ContextCompat.getColor(
                        context,
                        when (displayType) {
                            0 -> com.mbridge.msdk.R.color.white
                            else -> R.color.live_ai_gift_color_light_2
                        }
                    )
                )
                setNormalStrokeColor(
                    ContextCompat.getColor(
                        context,
                        tech.renlefen.mgp.wrapper.R.color.transparent
                    )
                )
            }
        }
    }

    /**
     * Shown while the gifts are still being made. The grid and user row are hidden, and the empty
     * state shows the wait text and the keywords.
     */
    private fun showGiftMakeContent(aiGiftInfo: AiGiftInfoBean) {
        mViewBinding.run {
            groupGiftContent.setGone()
            groupSendUser.setGone()
            groupEmpty.setVisible()
            tvMakeTime.text = aiGiftInfo.wait
            tvTipWord.text = aiGiftInfo.keywords
        }
    }

    internal fun showGiftContent(aiGiftInfo: AiGiftInfoBean) {
        // The recipient is chosen before it is passed to the AI gift manager, so updateSendUser
        // gets the user just picked, or null.
        setSelectUid(mGiftViewModel?.users ?: emptyList())
        mAiGiftManager.updateSendUser(mGiftViewModel?.currentUser)
        mViewBinding.run {
            groupGiftContent.setVisible()
            // The user row shows only if there are users, refer is neither "play_back" nor
            // "rcv_rank", and extras do not set "gone_user_select" to "1".
            groupSendUser.setVisibleOrGone(
                !mGiftViewModel?.users.isNullOrEmpty() && aigcGiftParam.refer != "play_back" && aigcGiftParam.refer != "rcv_rank" && mGiftViewModel?.extras?.get(
                    "gone_user_select"
                ) != "1"
            )
            groupEmpty.setGone()
            // The keyword row is always first, so gift positions in the adapter start at 1;
            // regenerate and status-update positions are read with this same offset.
            val tempList = mutableListOf<AiGiftMultiItem>()
            tempList.add(AiGiftMultiItem(AiGiftSendAdapter.TYPE_TIP_WORD, aiGiftInfo.keywords))
            aiGiftInfo.items?.forEach {
                tempList.add(AiGiftMultiItem(AiGiftSendAdapter.TYPE_GIFT, it))
            }
            this@AiGiftSendBottomSheets.displayType = aiGiftInfo.displayType
            // The adapter's display type is set before setList, so the new rows bind with the new
            // colours.
            mAdapter.setDisplayType(aiGiftInfo.displayType)
            mAdapter.setList(tempList)
        }
    }

    /**
     * Binds two row types. The keyword row holds a String, and the gift row holds an
     * AiGiftItemBean whose status and isSelected decide what it shows.
     */
    class AiGiftSendAdapter : BaseMultiItemQuickAdapter<AiGiftMultiItem, BaseViewHolder>() {

        private var displayType = 0

        init {
            addItemType(TYPE_TIP_WORD, R.layout.item_ai_gift_send_tip)
            addItemType(TYPE_GIFT, R.layout.item_ai_gift_send)
        }

        /**
         * Only stored; rows bound already keep their old colours until they are rebound.
         */
        fun setDisplayType(displayType: Int) {
            this.displayType = displayType
        }

        /**
         * The item's data is cast to the type its itemType implies, so a row whose data does not
         * match will throw ClassCastException.
         */
        override fun convert(helper: BaseViewHolder, item: AiGiftMultiItem) {
            when (item.itemType) {
                TYPE_TIP_WORD -> {
                    helper.getView<TextView>(R.id.tvTxt).run {
                        text = item.data as String
                    }
                }

                TYPE_GIFT -> {
                    val bean = item.data as AiGiftItemBean
                    helper.getView<CftConstraintLayout>(R.id.clRoot).apply {
                        // The cell width is half of AppResourceCache.maxLines once 42dp, in
                        // pixels, is taken off. For example, 1080 less 126 gives 954, so each cell
                        // is 477 wide.
                        val availableWidth =
                            AppResourceCache.maxLines - DisplayUtils.dpFloatToPx(42f).toInt()
                        updateLayoutParams<ViewGroup.LayoutParams> {
                            width = availableWidth / 2
                        }
                        // Only the selected cell gets a visible outline: white for displayType 0,
                        // and live_ai_gift_color_light_2 for 1 or any other value.
                        if (bean.isSelected) {
                            when (displayType) {
                                0 -> {
                                    setNormalStrokeColor(
                                        ContextCompat.getColor(
                                            context,
                                            com.mbridge.msdk.R.color.white
                                        )
                                    )
                                }

                                1 -> {
                                    setNormalStrokeColor(
                                        ContextCompat.getColor(
                                            context,
                                            R.color.live_ai_gift_color_light_2
                                        )
                                    )
                                }

                                else -> {
                                    setNormalStrokeColor(
                                        ContextCompat.getColor(
                                            context,
                                            R.color.live_ai_gift_color_light_2
                                        )
                                    )
                                }
                            }
                        } else {
                            setNormalStrokeColor(
                                ContextCompat.getColor(
                                    context,
                                    tech.renlefen.mgp.wrapper.R.color.transparent
                                )
                            )
                        }
                    }
                    val llGenerating = helper.getView<LinearLayout>(R.id.llGenerating)
                    val llFail = helper.getView<LinearLayout>(R.id.llFail)
                    val tvWaiting = helper.getView<TextView>(R.id.tvWaiting)
                    val ivPreview = helper.getView<ImageView>(R.id.ivPreview)
                    val tvFail = helper.getView<CftTextButton>(R.id.tvFail)
                    // The retry button's text and outline use the same displayType colour as the
                    // selected outline.
                    when (displayType) {
                        0 -> {
                            tvFail.run {
                                setTextColor(
                                    ContextCompat.getColor(
                                        context,
                                        com.mbridge.msdk.R.color.white
                                    )
                                )
                                setStrokeColor(
                                    ContextCompat.getColor(
                                        context,
                                        com.mbridge.msdk.R.color.white
                                    )
                                )
                            }
                        }

                        else -> {
                            tvFail.run {
                                setTextColor(
                                    ContextCompat.getColor(
                                        context,
                                        R.color.live_ai_gift_color_light_2
                                    )
                                )
                                setStrokeColor(
                                    ContextCompat.getColor(
                                        context,
                                        R.color.live_ai_gift_color_light_2
                                    )
                                )
                            }
                        }
                    }
                    // -1 shows the failure view with retry, 0 shows the generating view and its
                    // wait text, and 1 or -2 show the preview image. Any other status leaves the
                    // views as they were from an earlier bind.
                    when (bean.status) {
                        -1 -> {
                            llFail.setVisible()
                            llGenerating.setGone()
                            ivPreview.setGone()
                        }

                        0 -> {
                            llFail.setGone()
                            llGenerating.setVisible()
                            ivPreview.setGone()
                            tvWaiting.setVisible()
                            tvWaiting.text = bean.wait
                        }

                        1, -2 -> {
                            llFail.setGone()
                            llGenerating.setGone()
                            ivPreview.setVisible()
                            ivPreview.loadStaticImage(bean.pic)
                        }
                    }
                }
            }
        }

        companion object {
            /**
             * Used as view types, as span-size keys in the grid, and as the itemType on each list
             * entry.
             */
            const val TYPE_TIP_WORD = 1
            const val TYPE_GIFT = 2
        }
    }
}
