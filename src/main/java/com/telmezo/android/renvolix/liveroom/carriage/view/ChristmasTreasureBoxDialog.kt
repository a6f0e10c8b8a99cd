/*
 * Shows a full-screen dialog with a treasure box's artwork, the carriage level, and a grid of the
 * box's reward items, then links out to a web page. On view creation it sets up the grid and
 * static header, wires the close and detail buttons, then requests the box info. initData turns
 * the response into the adapter's list, which starts with one row built from the whole info
 * object. TreasureAdapter picks a view holder per row: TreasureViewTitleHolder draws help texts as
 * spannables built off the main thread, and TreasureViewHolder draws a gift or another reward with
 * its count.
 */
package com.telmezo.android.renvolix.liveroom.carriage.view

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.config.ClientConfigManager
import com.telmezo.android.renvolix.common.gift.GiftManager
import com.telmezo.android.renvolix.common.gift.GiftResourcesItem
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.data.bean.ChristmasTreasureBoxInfo
import com.telmezo.android.renvolix.data.bean.ChristmasTreasureBoxItemInfo
import com.telmezo.android.renvolix.databinding.ChristmasTreasureBoxDialogBinding
import com.telmezo.android.renvolix.databinding.ChristmasTreasureBoxItemTitleBinding
import com.telmezo.android.renvolix.databinding.ItemChristmasTreasureBoxBinding
import com.telmezo.android.renvolix.liveroom.carriage.CarriageResourceManager
import com.telmezo.android.renvolix.section.ktv.choose.KaraDialogFragment
import com.telmezo.android.renvolix.section.webview.WebViewLauncher
import com.telmezo.android.renvolix.utils.DisplayUtils
import com.telmezo.android.renvolix.utils.unwrapOnMainThread
import com.telmezo.android.renvolix.utils.buildSpannableText
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.android.renvolix.widget.KaraViewHolder
import image.loadStaticImage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * boxLevel chooses the box artwork and is sent with roomId and boxId in the info request;
 * carriageLevel is only displayed.
 */
class ChristmasTreasureBoxDialog(
    private val boxLevel: String,
    private val carriageLevel: Int,
    val roomId: String,
    val boxId: Long
) : KaraDialogFragment<ChristmasTreasureBoxDialogBinding>() {

    /**
     * Built in a field initializer with the fragment's lifecycleScope, so the title rows'
     * coroutines are tied to the fragment's lifecycle rather than to a single bind.
     */
    val mAdapter = TreasureAdapter(lifecycleScope)
    companion object {
        fun newInstance(
            boxLevel: String,
            carriageLevel: Int,
            roomId: String,
            openGiftId: Long
        ): ChristmasTreasureBoxDialog {
            // The openGiftId argument becomes boxId, which is passed to the info request.
            return ChristmasTreasureBoxDialog(boxLevel, carriageLevel, roomId, openGiftId)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.DialogBgTransparent)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not once, so the window goes back to full screen with no dim after
        // any return to the foreground.
        setLayoutParams()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        setListener()
        requestData()
    }

    override fun bindingView(): ChristmasTreasureBoxDialogBinding {
        return ChristmasTreasureBoxDialogBinding.inflate(layoutInflater)
    }

    private fun initData(info: ChristmasTreasureBoxInfo?) {
        // A response can arrive after the dialog has been dismissed or before it is showing; in
        // either case the data is dropped and no views are touched.
        if (dialog == null || dialog?.isShowing != true) {
            return
        }
        info?.let {
            if(it.boxInfo != null) {
                val list = ArrayList<ChristmasTreasureBoxItemInfo>()
                // This row is placed first because the span lookup in initView gives position 0
                // the full width of the grid.
                list.add(ChristmasTreasureBoxItemInfo(it))
                // boxInfo was checked for null above; the elvis only satisfies the compiler for a
                // mutable or open property.
                list.addAll(it.boxInfo ?: emptyList())
                mAdapter.setData(list)
            }

            // The rate-up badge is shown only when upHelpText has text; both null and "" hide it.
            if (!it.upHelpText.isNullOrEmpty()) {
                mViewBinding.ivUpLevelBox?.setVisible()
                mViewBinding.ivUpLevelBox?.loadStaticImage(R.drawable.christmas_icon_rate_up)
            } else {
                mViewBinding.ivUpLevelBox?.setGone()
            }
        }
    }
    @SuppressLint("SetTextI18n")
    private fun initView() {
        mViewBinding.apply {
            recyclerView.layoutManager = GridLayoutManager(context, 3).apply {
                // Rows after the first take one column each, so for example six items fill two
                // rows of three beneath the header.
                spanSizeLookup = (object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int {
                        return if (position == 0) {
                            3
                        } else {
                            1
                        }
                    }
                })
            }
            recyclerView.adapter = mAdapter
            // Any boxLevel other than these four leaves ivTreasureBox without an image.
            when(boxLevel) {
                "A" -> {
                    ivTreasureBox.loadStaticImage(CarriageResourceManager.instance.getResourceUrl("carriage_popup_box_level_1"))
                }
                "B" -> {
                    ivTreasureBox.loadStaticImage(CarriageResourceManager.instance.getResourceUrl("carriage_popup_box_level_2"))
                }
                "C" ->  {
                    ivTreasureBox.loadStaticImage(CarriageResourceManager.instance.getResourceUrl("carriage_popup_box_level_3"))
                }
                "D" ->  {
                    ivTreasureBox.loadStaticImage(CarriageResourceManager.instance.getResourceUrl("carriage_popup_box_level_4"))
                }
            }
            // Smaller text for wider numbers: a level of 9 gets 20sp, while 10 and above get 18sp.
            if (carriageLevel < 10) {
                tvCarriageLevel.textSize = 20f
            } else {
                tvCarriageLevel.textSize = 18f
            }
            // The label is "Lv." and the level, followed directly by a text looked up from the
            // resource manager, with no space between them.
            tvCarriageLevel.text = "Lv.$carriageLevel${CarriageResourceManager.instance.getText("GiftGame_Badboy_Valentine2022_Name")}"

            tvJumpDetail.text = CarriageResourceManager.instance.getText("GiftGame_Badboy_Valentine2022_ButtonToH5")
        }
    }

    @SuppressLint("CheckResult")
    private fun requestData() {
        HttpManager.getApi()
            .getChristmasTreasureBoxInfo(boxLevel, roomId, boxId)
            .unwrapOnMainThread()
            .subscribe({
                // The response is handed to initData, which checks itself whether the dialog is
                // still showing.
                initData(it)
            }, {
            })
    }

    private fun setLayoutParams() {
        val wlp: WindowManager.LayoutParams? = dialog?.window?.attributes
        wlp?.width = WindowManager.LayoutParams.MATCH_PARENT
        wlp?.height = WindowManager.LayoutParams.MATCH_PARENT
        // The attributes are written back because changing the fetched params alone does not
        // update the window.
        dialog?.window?.attributes = wlp
        dialog?.window?.decorView?.setPadding(0, 0, 0, 0)
        dialog?.window?.setDimAmount(0f)
    }
    private fun setListener() {
        mViewBinding.apply {
            ivClose.setOnClickListener {
                dismiss()
            }
            tvJumpDetail.setOnClickListener {
                context?.let {
                    AppLog.logLabelEvent("christmas_carriage", "h5_click")
                    // The URL comes from the client config's carriage section and can be null when
                    // that section is missing.
                    WebViewLauncher.openWebView(it, ClientConfigManager.xConfig.carriageConfig?.h5Url)
                }
            }
        }
    }


    class TreasureAdapter(val lifecycleScope: LifecycleCoroutineScope) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        private var datas = ArrayList<ChristmasTreasureBoxItemInfo>()
        override fun getItemCount(): Int {
            return datas.size
        }

        fun getItemData(position: Int): ChristmasTreasureBoxItemInfo? {
            return if (position in 0 until datas.size) {
                datas[position]
            } else {
                null
            }
        }

        override fun getItemViewType(position: Int): Int {
            // Rows with a non-null type get view type 22 and are drawn by the title holder; all
            // others get 11.
            return if (datas[position].type != null) {
                22
            } else {
                11
            }
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // Indexes the list directly, so position must be in range, unlike getItemData, which
            // returns null outside 0 until size.
            val data = datas[position]
            if (holder is TreasureViewTitleHolder) {
                holder.bind(data)
            } else if (holder is TreasureViewHolder) {
                holder.bind(data)
            }
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): RecyclerView.ViewHolder {
            // Only 11 maps to the item layout; any other value, including 22, inflates the title
            // layout.
            return if (viewType == 11) {
                val binding = ItemChristmasTreasureBoxBinding.bind(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.item_christmas_treasure_box, parent, false)
                )
                TreasureViewHolder(binding)
            } else {
                val binding = ChristmasTreasureBoxItemTitleBinding.bind(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.christmas_treasure_box_item_title, parent, false)
                )
                // The title holder receives the adapter's scope so its spannable work runs under
                // the same lifecycle.
                TreasureViewTitleHolder(binding, lifecycleScope)
            }

        }

        fun setData(datas: ArrayList<ChristmasTreasureBoxItemInfo>?) {
            // The caller's list is kept as given, not copied, so later changes the caller makes to
            // it show up on the next redraw; null becomes an empty list.
            this.datas = datas ?: arrayListOf()
            // Redraws every row at once because the whole list may have been replaced.
            notifyDataSetChanged()
        }
    }

    class TreasureViewHolder(val v: ItemChristmasTreasureBoxBinding) :
        KaraViewHolder<ItemChristmasTreasureBoxBinding>(v) {
        fun bind(data: ChristmasTreasureBoxItemInfo) {
            data.let {
                // itemType 0 is a gift looked up by giftId; any other value uses the row's own
                // image and name.
                if (it.itemType == 0) {
                    //礼物
                    v.ivGift.setBackgroundColor(0)
                    v.ivGift.loadStaticImage(
                        GiftManager.getIconUrl(it.giftId, "panel"),
                        0,
                        R.drawable.shape_rc15_bg
                    )
                    // A gift id missing from the resource map gives null, and the name is then
                    // cleared so a reused row shows no stale text.
                    val item =
                        GiftManager.getGiftResources()[it.giftId] as GiftResourcesItem?
                    item?.let {
                        v.tvGiftName.text = it.name
                    } ?: let {
                        v.tvGiftName.text = ""
                    }
                } else {
                    //其他
                    v.ivGift.setBackgroundColor(v.ivGift.context.resources.getColor(R.color.colorTransparent12))
                    v.ivGift.loadStaticImage(
                        it.image,
                        0,
                        R.drawable.shape_rc15_bg
                    )
                    v.tvGiftName.text = it.name
                }
                // The count text is set for both kinds of item.
                v.tvNum.text = it.numText
            }
        }
    }

    class TreasureViewTitleHolder(val v: ChristmasTreasureBoxItemTitleBinding, val lifecycleScope: LifecycleCoroutineScope) :
        KaraViewHolder<ChristmasTreasureBoxItemTitleBinding>(v) {
        /**
         * Returns null when type is null and Unit otherwise, so a row without a type leaves the
         * holder's views as they were.
         */
        fun bind(data: ChristmasTreasureBoxItemInfo): Unit? {
            return data.type?.let {
                // build the spannable off the main thread, then apply it on the main thread
                lifecycleScope.launch(Dispatchers.IO) {
                    // helpText comes from the row's type object; orEmpty makes a null text into an
                    // empty spannable rather than a crash.
                    val textStr = it.helpText
                    val stringBuilder = textStr.orEmpty().buildSpannableText(DisplayUtils.dpIntToPxInt(15), DisplayUtils.dpIntToPxInt(15))

                    withContext(Dispatchers.Main) {
                        // LinkMovementMethod makes the spans' links clickable in the TextView.
                        v.tvDesc1?.movementMethod = LinkMovementMethod.getInstance()
                        v.tvDesc1?.text = stringBuilder
                    }
                }
                // tvDesc2 and its dot are made visible only here; no branch hides them again.
                if (!it.upHelpText.isNullOrEmpty()) {
                    v.tvDesc2?.setVisible()
                    v.viewDot2?.setVisible()
                    lifecycleScope.launch(Dispatchers.IO) {
                        // Runs as a second coroutine, so the two descriptions can finish in either
                        // order.
                        val textStr = it.upHelpText.orEmpty()
                        val stringBuilder = textStr.buildSpannableText(DisplayUtils.dpIntToPxInt(15), DisplayUtils.dpIntToPxInt(15))

                        withContext(Dispatchers.Main) {
                            v.tvDesc2?.movementMethod = LinkMovementMethod.getInstance()
                            v.tvDesc2?.text = stringBuilder
                        }
                    }
                }
                v.tvSubTitle?.let {
                    it.text = CarriageResourceManager.instance.getText("GiftGame_Badboy_Valentine2022_AlertRewardTitle")
                }
                // The explicit Unit makes the let block, and so bind, return Unit for a typed row.
                Unit
            }
        }
    }
}
