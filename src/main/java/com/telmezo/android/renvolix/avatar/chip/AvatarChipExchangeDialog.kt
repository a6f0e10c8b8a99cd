/*
 * A dialog that lets the user trade avatar chip fragments for gifts, choosing a gift from a
 * horizontal list and a quantity from a popup list. onCreate binds the views, shows a loading
 * dialog while the view model fetches chip data, then starts two flow collectors. The chip-info
 * collector fills the fragment count and both lists, keeps the chosen gift id and quantity in
 * fields, and wires the popup, tip and exchange buttons. The exchange button checks the fragment
 * balance and passes the gift id, gift name, quantity, fragment cost and resulting gift count to
 * the view model. The result collector subtracts the consumed fragments from the cached chip info
 * and shows a gift toast.
 */
package com.telmezo.android.renvolix.avatar.chip

import android.content.Context
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.avatar.AvatarTracker
import com.telmezo.android.renvolix.common.dialog.KaraTipDialog
import com.telmezo.android.renvolix.common.gift.GiftManager
import com.telmezo.android.renvolix.common.gift.GiftResourcesItem
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.utils.GiftToast
import com.telmezo.android.renvolix.utils.LoadingDialog
import com.telmezo.android.renvolix.utils.TypefaceManager
import com.telmezo.android.renvolix.utils.getFragmentActivity
import com.telmezo.android.renvolix.utils.launchAndRepeatWithVLF
import com.telmezo.android.renvolix.utils.looprequest.UnreadStatusPoller
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.android.renvolix.utils.toastMessageDefault
import com.telmezo.basic.view.HintBubbleView
import dagger.hilt.android.AndroidEntryPoint
import image.loadStaticImageWithDefaults
import kotlinx.coroutines.flow.collectLatest

@AndroidEntryPoint
class AvatarChipExchangeDialog(context: Context) : BaseDialog(context) {

    /**
     * The view model is obtained from the hosting FragmentActivity's ViewModelProvider, so any
     * other caller asking that activity for AvatarChipViewModel gets the same instance; it is
     * first created when initData runs.
     */
    private val avatarChipViewModel: AvatarChipViewModel by lazy {
        ViewModelProvider(getFragmentActivity(context) as FragmentActivity).get(
            AvatarChipViewModel::class.java
        )
    }
    private var rvGift: RecyclerView? = null
    /**
     * Holds the latest chip info; the result collector lowers its fragmentsNum after a successful
     * exchange so the shown count stays in step.
     */
    private var mAvatarChipBean: AvatarChipInfo? = null
    /**
     * Quantity and gift id sent on exchange; while either is still 0 the exchange click does
     * nothing.
     */
    private var currentSelectNum = 0
    private var currentSelectGiftId: Long = 0
    private val mAdapter: GiftAdapter by lazy {
        GiftAdapter()
    }
    private val mNumberAdapter: NumberAdapter by lazy {
        NumberAdapter()
    }
    private var tvChipNum: TextView? = null
    private var sendGiftQuicklyLeft: LinearLayout? = null
    private var sendGiftQuicklyLeftContent: TextView? = null
    private var hbvNumSelect: HintBubbleView? = null
    private var clNumSelect: ConstraintLayout? = null
    private var sendGiftQuicklyNums: RecyclerView? = null
    private var sendGiftQuicklyRight: TextView? = null
    private var imgTip: ImageView? = null
    /**
     * The selected gift item; its price scales the fragment cost and its giftNum scales the number
     * of gifts received.
     */
    private var curChipData: AvatarChipItem? = null

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_avatar_chip_exchange
    }

    /**
     * initView must run first because the collectors started in initObserver write to the view
     * fields it assigns.
     */
    override fun onCreate() {
        super.onCreate()
        initView()
        initData()
        initObserver()
    }

    /**
     * Each dismiss creates a new UnreadStatusPoller and calls tick on it once.
     */
    override fun onDismiss() {
        super.onDismiss()
        UnreadStatusPoller().tick()
    }

    private fun initData() {
        // This loading dialog is closed by the chip-info collector when data arrives.
        LoadingDialog.showSafely(getFragmentActivity(context))
        avatarChipViewModel.fetchAvatarChipData()
    }

    private fun initObserver() {
        launchAndRepeatWithVLF {
            // With collectLatest, every new emission re-binds both adapters and replaces all click
            // listeners, so the listeners always capture the newest chip info.
            avatarChipViewModel.avatarRepository.getChipInfoFlow().collectLatest { avatarChipBean ->
                LoadingDialog.dismissDialog()

                mAvatarChipBean = avatarChipBean
                val eventParams = HashMap<String, String>()
                eventParams["piece_num"] = avatarChipBean.fragmentsNum.toString()
                AppLog.logEvent("avatar", "piece_exchange_show", eventParams)

                // 上半部分显示片段数量
                tvChipNum?.text = avatarChipBean.fragmentsNum.toString()
                // 初始化rv
                rvGift?.apply {
                    layoutManager =
                        LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                    adapter = mAdapter
                    mAdapter.setList(avatarChipBean.items)
                    // For a non-empty list the first gift and its first quantity are preselected;
                    // for example, nums [1, 10, 99] shows "1" and sets currentSelectNum to 1.
                    if (!avatarChipBean.items.isNullOrEmpty()) {
                        mAdapter.setSelectPos(0)
                        curChipData = avatarChipBean.items?.get(0)
                        // 初始化好第一个礼物之后就可以设置显示第一个礼物的 默认第一个元素礼物数量
                        sendGiftQuicklyLeftContent?.text = "${curChipData?.nums?.get(0)}"
                        currentSelectGiftId = curChipData?.giftId!!
                        currentSelectNum = curChipData?.nums?.get(0)!!
                    }
                    // Tapping a gift moves the highlight, swaps the quantity list to that gift's
                    // nums and resets the chosen quantity to the first entry.
                    mAdapter.setOnItemClickListener { adapter, _, position ->
                        mAdapter.setSelectPos(position)
                        curChipData = adapter.data[position] as AvatarChipItem
                        mNumberAdapter.setList(curChipData?.nums)
                        sendGiftQuicklyLeftContent?.text = "${curChipData?.nums?.get(0)}"
                        currentSelectGiftId = curChipData?.giftId!!
                        currentSelectNum = curChipData?.nums?.get(0)!!
                    }
                }
                // 初始化数量选择rv
                sendGiftQuicklyNums?.apply {
                    layoutManager = LinearLayoutManager(context)
                    adapter = mNumberAdapter
                    // 使用第一个元素的数量列表
                    mNumberAdapter.setList(avatarChipBean.items?.get(0)?.nums)
                    // 初始化数量选择点选事件
                    mNumberAdapter.setOnItemClickListener { adapter, _, position ->
                        sendGiftQuicklyLeftContent?.text = "${adapter.data[position]}"
                        // Picking a quantity also closes the popup by hiding clNumSelect and
                        // dismissing the bubble together.
                        currentSelectNum = adapter.data[position] as Int
                        clNumSelect?.let { setGone(it) }
                        hbvNumSelect?.dismiss(false)
                    }
                }

                // 数量选择区域被点击之后控制popContent 显示
                sendGiftQuicklyLeft?.setOnClickListener {
                    // The toggle depends on the bubble's showing state, and the clNumSelect layer
                    // is shown or hidden alongside it.
                    if (hbvNumSelect?.isShowing() == true) {
                        clNumSelect?.let { setGone(it) }
                        hbvNumSelect?.dismiss(false)
                    } else {
                        clNumSelect?.let { setVisible(it) }
                        hbvNumSelect?.show()
                    }
                }

                // Tapping the layer around the popup closes it the same way a quantity pick does.
                clNumSelect?.setOnClickListener {
                    clNumSelect?.let { setGone(it) }
                    hbvNumSelect?.dismiss(false)
                }

                // 下部分兑换按钮点击
                sendGiftQuicklyRight?.setOnClickListener {
                    // If no item is selected the price falls back to 0, which makes the cost 0.
                    val value = curChipData?.price ?: 0
                    // 校验片段是否足够
                    if (avatarChipBean.fragmentsNum < currentSelectNum * value) {
                        toastMessageDefault(App.appContext(), context.getString(R.string.chip_not_enough))
                        return@setOnClickListener
                    }

                    val giftMap: Map<Long, GiftResourcesItem> = GiftManager.getGiftResources()
                    // Arguments in order are gift id, the name from GiftManager resources (empty
                    // if missing), quantity, fragments spent (quantity × price) and gifts received
                    // (quantity × giftNum, e.g. 10 × 3 = 30).
                    if (currentSelectGiftId != 0L && currentSelectNum != 0) {
                        LoadingDialog.showSafely(getFragmentActivity(context))
                        avatarChipViewModel.exchangeAvatarChip(
                            currentSelectGiftId,
                            giftMap[currentSelectGiftId]?.name ?: "",
                            currentSelectNum,
                            currentSelectNum * value,
                            currentSelectNum * (curChipData?.giftNum ?: 0)
                        )
                    }
                }

                // 小tips点击
                imgTip?.setOnClickListener {
                    getFragmentActivity(context)?.let {
                        val title = context.getString(R.string.avatar_chip_exchange_title)
                        val des = context.getString(R.string.avatar_chip_exchange_des)
                        KaraTipDialog(it, title, des).show()
                    }
                }
            }
        }

        launchAndRepeatWithVLF {
            avatarChipViewModel.avatarRepository.getExchangeResultFlow().collectLatest { avatarExchangeResultBean ->
                LoadingDialog.dismissDialog()

                // Only a successful result changes state; on failure the collector just closes the
                // loading dialog.
                if (avatarExchangeResultBean.isSuccess) {
                    // 删除总的片段数量
                    mAvatarChipBean?.run {
                        // This subtracts the server-reported consumeChipNum. mAvatarChipBean is
                        // the same object the exchange click captured, so the next balance check
                        // sees the lower count until a new emission arrives.
                        this.fragmentsNum -= avatarExchangeResultBean.consumeChipNum
                        tvChipNum?.text = this.fragmentsNum.toString()
                    }

                    AvatarTracker.trackPieceExchangeSuccess(
                        avatarExchangeResultBean.giftId.toString(),
                        avatarExchangeResultBean.exchangeGiftNum.toString(),
                        avatarExchangeResultBean.consumeChipNum.toString()
                    )

                    val giftToast = GiftToast()
                    // The toast text fills the send_gift_count format with the gift name and
                    // count, and the short label joins them as name x count, e.g. "Ax3".
                    val msg = String.format(
                        context.getString(R.string.send_gift_count),
                        avatarExchangeResultBean.giftName,
                        avatarExchangeResultBean.exchangeGiftNum
                    )
                    giftToast.showGiftCount(
                        msg,
                        "${avatarExchangeResultBean.giftName}x${avatarExchangeResultBean.exchangeGiftNum}",
                        avatarExchangeResultBean.giftId
                    )
                }
            }
        }
    }

    private fun initView() {
        rvGift = findViewById(R.id.rv_gift)
        tvChipNum = findViewById(R.id.tv_chip_num)
        // The shared typeface is set on the text paint, both here and for the quantity label
        // below.
        tvChipNum?.paint?.typeface = TypefaceManager.getTypeface()
        sendGiftQuicklyLeftContent = findViewById(R.id.send_gift_quickly_left_content)
        sendGiftQuicklyLeftContent?.paint?.typeface = TypefaceManager.getTypeface()
        sendGiftQuicklyLeft = findViewById(R.id.send_gift_quickly_left)
        hbvNumSelect = findViewById(R.id.hbv_num_select)
        sendGiftQuicklyNums = findViewById(R.id.send_gift_quickly_nums)
        clNumSelect = findViewById(R.id.cl_num_select)
        sendGiftQuicklyRight = findViewById(R.id.send_gift_quickly_right)
        imgTip = findViewById(R.id.img_tip)
    }

    /**
     * Single-choice list: selectedPos marks one row, and only that row shows its iv_bg highlight.
     */
    private class GiftAdapter : BaseQuickAdapter<AvatarChipItem, BaseViewHolder>(R.layout.item_avatar_chip_exchange) {
        private var selectedPos = 0

        override fun convert(holder: BaseViewHolder, item: AvatarChipItem) {
            val giftResMap: Map<Long, GiftResourcesItem> = GiftManager.getGiftResources()
            // The gift name and icon are set only when GiftManager's resources contain the item's
            // gift id; the name reads like "Ax2", using giftNum.
            if (giftResMap.containsKey(item.giftId)) {
                val giftRes = giftResMap[item.giftId]
                holder.setText(R.id.gift_name, "${giftRes?.name}x${item.giftNum}")
                loadStaticImageWithDefaults(
                    holder.getView<ImageView>(R.id.gift_img),
                    giftResMap[item.giftId]?.iconUrl?.panel
                )
            }

            // The number shown on each row is the item's fragment price.
            holder.setText(R.id.tv_chip_num, item.price.toString())
            holder.getView<TextView>(R.id.tv_chip_num).paint.typeface = TypefaceManager.getTypeface()
            // layoutPosition is compared with selectedPos, so the highlight follows the row's
            // position rather than the item.
            if (selectedPos == holder.layoutPosition) {
                setVisible(holder.getView(R.id.iv_bg))
            } else {
                setGone(holder.getView(R.id.iv_bg))
            }
        }

        /**
         * notifyDataSetChanged rebinds every row, which clears the old highlight and draws the new
         * one.
         */
        fun setSelectPos(pos: Int) {
            this.selectedPos = pos
            notifyDataSetChanged()
        }
    }

    /**
     * Each quantity in the popup list is shown as plain black text.
     */
    private class NumberAdapter : BaseQuickAdapter<Int, BaseViewHolder>(R.layout.item_avatar_chip_multiple_num) {

        override fun convert(holder: BaseViewHolder, item: Int) {
            convertNumber(holder, item)
        }

        private fun convertNumber(holder: BaseViewHolder, item: Int) {
            val textView = holder.getView<TextView>(R.id.tv_multiple_item)
            textView.text = item.toString()
            textView.setTextColor(ContextCompat.getColor(context, com.mbridge.msdk.R.color.black))
        }
    }
}
